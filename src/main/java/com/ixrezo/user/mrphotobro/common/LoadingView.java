/*
 * Contract for screens that can show and hide a loading state and display a message.
 */
package com.ixrezo.user.mrphotobro.common;

public interface LoadingView
{
    void showMessage(String msg);
    void hideLoading();
    void showLoading();
}
