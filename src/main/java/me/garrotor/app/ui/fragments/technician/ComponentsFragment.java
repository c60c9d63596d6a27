/*
 * Lists every component held by the component manager as one inflated row showing its name and
 * formatted properties. afterViews walks the manager's full list and hands each entry to
 * showComponent, which appends a row to mainContainer. componentManager, mainContainer and
 * layoutInflater must be set before afterViews runs, since nothing here assigns them.
 */
package me.garrotor.app.ui.fragments.technician;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garrotor.app.R;
import me.garrotor.app.bean.components.BaseComponent;
import me.garrotor.app.bean.components.ComponentManager;
import me.garrotor.app.util.PantryUtils;

public class ComponentsFragment extends TechnicianFragment
{
	ComponentManager componentManager;

	LinearLayout mainContainer;

	LayoutInflater layoutInflater;

	@Override
	public String getTitle()
	{
	    return "Components";
	}

	void afterViews()
	{
		// Rows are appended in list order. An empty list leaves mainContainer without rows.
		for( BaseComponent component : componentManager.getComponentsList().getAllComponents() )
			showComponent( component );
	}

	private void showComponent( BaseComponent component )
	{
		// mainContainer is passed only for layout params, with attachToRoot false, so the single
		// addView call below attaches the row.
		View item = layoutInflater.inflate( R.layout.fragment_components_item, mainContainer, false );
		TextView componentNameTextView = (TextView) PantryUtils.find( item, R.id.component_name );
		componentNameTextView.setText(component.getName());

		TextView componentValueTextView = (TextView) PantryUtils.find( item, R.id.component_value );
		componentValueTextView.setText( component.formatProperties() );

		mainContainer.addView(item);
	}
}
