/*
 * Hands out shared view models from a static map keyed by class and id, creating each one on its
 * first request and returning that same object on every later request with the same pair. The map
 * has no removal, so a model lives as long as the process does.
 */
package com.melraro.base;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps one view model per class and id, created on the first request.
 */
public class ViewModelMgr
{
    private static final Map<String, ViewModel> viewModels = new HashMap<String, ViewModel>();

    public static synchronized ViewModel getViewModel(Class<? extends ViewModel> aClass, int id)
    {
        // For id 7 the key is the class name followed by "#7", so the same id under two classes
        // gives two models.
        String key = aClass.getName() + "#" + id;
        ViewModel viewModel = viewModels.get(key);

        if (viewModel == null)
        {
            try
            {
                // The model class needs an accessible no-argument constructor; otherwise the
                // request ends in a RuntimeException.
                viewModel = aClass.newInstance();
            } catch (InstantiationException e)
            {
                throw new RuntimeException("view model new instance error");
            } catch (IllegalAccessException e)
            {
                throw new RuntimeException("view model new instance error");
            }
            viewModels.put(key, viewModel);
        }

        return viewModel;
    }
}
