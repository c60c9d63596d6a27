package me.garrotor.app.bean;

import eu.chainfire.libsuperuser.Shell;

import org.androidannotations.annotations.EBean;

import timber.log.Timber;

/**
 * The root shell the program's system commands run in, one after another in the order they are
 * added.
 */
@EBean(scope = EBean.Scope.Singleton)
public class ShellQueue {

    private Shell.Interactive shell;

    public synchronized void add(String command) {
        if (shell == null) {
            shell = new Shell.Builder().useSU().open();
        }
        Timber.i("Root shell: %s", command);
        shell.addCommand(command);
    }
}
