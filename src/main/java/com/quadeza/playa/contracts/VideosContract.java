package com.quadeza.playa.contracts;

import com.quadeza.playa.BasePresenter;
import com.quadeza.playa.BaseView;

public interface VideosContract {
    interface Presenter extends BasePresenter  {
        void getVideoUrls();
    }

    /**
     * Unlike most views here, this one declares no isActive method.
     */
    interface View extends BaseView {
        void onUnAuthorizedAccess();

        void onVideosFetched(String[] videoUrls);
    }
}
