/*
 * Wraps an observer so it handles one change only: onChanged passes the value to the wrapped
 * observer and then removes this wrapper from the LiveData.
 */
package app.playback;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

public final class SelfRemovingObserver<T> implements Observer<T> {
    public final LiveData liveData;

    public final Observer<T> observer;

    public SelfRemovingObserver(LiveData liveData, Observer<T> observer) {
        this.liveData = liveData;
        this.observer = observer;
    }

    @Override // androidx.lifecycle.Observer
    public void onChanged(T t) {
        this.observer.onChanged(t);
        this.liveData.removeObserver(this);
    }
}
