package me.garrotor.app.ui.activity;

import androidx.appcompat.app.AppCompatActivity;

import me.garrotor.app.bean.LogHandler;
import me.garrotor.app.bean.peripheral.KitController;
import me.garrotor.app.transactions.domain.TransactionManager;

import org.androidannotations.annotations.Bean;
import org.greenrobot.eventbus.EventBus;

/**
 * Base of the kiosk's panels: the beans they share, and their event subscriptions, which last from
 * the injection of the beans to onDestroy.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Bean
    protected KitController kitController;

    @Bean
    protected TransactionManager transactionManager;

    @Bean
    protected LogHandler logHandler;

    protected EventBus eventBus;

    /**
     * Called by the generated subclass once beans and extras are injected.
     */
    protected void baseAfterInject() {
        eventBus = EventBus.getDefault();
        eventBus.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        eventBus.unregister(this);
    }
}
