package com.melraro.dreamcloud.activity;

import com.melraro.base.DJBaseActivity;
import com.melraro.dreamcloud.viewController.MainViewController;

/**
 * The launcher screen. Layout and behaviour live in MainViewController.
 */
public class MainActivity extends DJBaseActivity
{
    @Override
    public Class onGetViewControllerClass()
    {
        return MainViewController.class;
    }
}
