/*
 * Pairs the byte-code prompt's view and presenter. The presenter can close the prompt or report an
 * invalid code.
 */
package me.garrotor.app.ui.fragments.byteCode;

import me.garrotor.app.ui.fragments.BaseContract;

public class ByteCodeContracts {

    public interface View extends BaseContract.View<Presenter> {

    }

    public interface Presenter extends BaseContract.Presenter {
        void close();
        void invalidCode();
    }

}
