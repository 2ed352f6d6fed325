/*
 * Click handler that closes the service-clause screen by calling finish() on the ServiceClauseView
 * it holds.
 */
package com.sollevel.finace.activitys;

import android.view.View;

class ServiceClauseCloseListener implements View.OnClickListener {
    final ServiceClauseView serviceClauseView;

    ServiceClauseCloseListener(ServiceClauseView serviceClauseView) {
        this.serviceClauseView = serviceClauseView;
    }

    public void onClick(View v) {
        this.serviceClauseView.finish();
    }
}
