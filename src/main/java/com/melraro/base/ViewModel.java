package com.melraro.base;

import java.util.Observable;
import java.util.Observer;

/**
 * Shared state that controllers observe. Instances come from ViewModelMgr.
 */
public class ViewModel extends Observable
{
    public void removeObserver(Observer observer)
    {
        deleteObserver(observer);
    }
}
