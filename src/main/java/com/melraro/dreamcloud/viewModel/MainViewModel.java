package com.melraro.dreamcloud.viewModel;

import com.melraro.base.ViewModel;

/**
 * State of the main screen, observed by the time picker.
 */
public class MainViewModel extends ViewModel
{
}
