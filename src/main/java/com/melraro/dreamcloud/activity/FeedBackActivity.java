/*
 * Opens the feedback screen by naming FeedBackViewController as the controller that DJBaseActivity
 * creates and drives.
 */
package com.melraro.dreamcloud.activity;

import com.melraro.base.DJBaseActivity;
import com.melraro.dreamcloud.viewController.FeedBackViewController;

public class FeedBackActivity extends DJBaseActivity
{
    @Override
    public Class onGetViewControllerClass()
    {
        return FeedBackViewController.class;
    }
}
