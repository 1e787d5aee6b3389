/*
 * Presenter requests video URLs, which reach the View as a String array; the View also handles
 * unauthorized access.
 */
package com.quadeza.playa.contracts;

import com.quadeza.playa.BasePresenter;
import com.quadeza.playa.BaseView;

public interface VideosContract {
    interface Presenter extends BasePresenter  {
        void getVideoUrls();
    }

    interface View extends BaseView {
        boolean isActive();

        void onUnAuthorizedAccess();

        void onVideosFetched(String[] videoUrls);
    }
}
