/*
 * Requests a ticketed page address from the gateway on an IO thread and reports back on the main
 * thread through the view. The view gets the address when the code is 1 and content is present.
 * Otherwise it gets the server's message, or the exception's message, as an error.
 */
package com.normetix.business.cloudservice.presenter;

import com.normetix.api.service.CloudService;
import com.normetix.base.model.UserInfoModel;
import com.normetix.business.cloudservice.view.IWebViewContract;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Asks the gateway for the user's passport ticket for a page (the user by id and login phone); the answer is the page's address
 * carrying the ticket.
 */
public class WebViewPresent {
    private final CloudService cloudService;
    private final IWebViewContract view;
    private final UserInfoModel userInfo;

    public WebViewPresent(CloudService cloudService, IWebViewContract view, UserInfoModel userInfo) {
        this.cloudService = cloudService;
        this.view = view;
        this.userInfo = userInfo;
    }

    public void getUserTicket(int userId, String url) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        // The phone is read from the user object at call time, while the id is the caller's
        // argument.
        params.put("userLoginPhone", userInfo.getLoginPhone());
        params.put("targetUrl", url);
        cloudService.getUserTicket(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> {
                    // A code of 1 with null content still counts as an error, so the view never
                    // gets a null address.
                    if (resp.getCode() == 1 && resp.getContent() != null) {
                        view.getUserTicketResult(resp.getContent());
                    } else {
                        view.getUserTicketError(resp.getMessage());
                    }
                }, e -> view.getUserTicketError(e.getMessage()));
    }
}
