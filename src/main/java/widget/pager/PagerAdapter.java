/*
 * Abstract base for adapters that supply pages to a pager view, with a DataSetObservable through
 * which observers register for change notices. Each ViewGroup method delegates to a deprecated
 * variant that takes a View, so a subclass may override either form. The start, finish and
 * primary-item hooks do nothing by default. instantiateItem and destroyItem throw
 * UnsupportedOperationException unless one of their two forms is overridden. By default
 * getPageWidth gives each page a full width, and saveState returns null.
 */
package widget.pager;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

public abstract class PagerAdapter {
    /**
     * Public and final, so callers may register on it directly instead of going through
     * registerDataSetObserver.
     */
    public final DataSetObservable observable = new DataSetObservable();

    public abstract int getCount();

    public abstract boolean isViewFromObject(View view, Object object);

    public float getPageWidth(int position) {
        return 1.0f;
    }

    public Parcelable saveState() {
        return null;
    }

    public void restoreState(Parcelable parcelable, ClassLoader classLoader) {
    }

    @Deprecated
    public void startUpdateView(View view) {
    }

    public void startUpdate(ViewGroup viewGroup) {
        startUpdateView(viewGroup);
    }

    public int getItemPosition(Object object) {
        return -1;
    }

    public Object instantiateItem(ViewGroup viewGroup, int position) {
        return instantiateItemView(viewGroup, position);
    }

    public CharSequence getPageTitle(int position) {
        return null;
    }

    @Deprecated
    public Object instantiateItemView(View view, int position) {
        // Reached only when neither instantiateItem nor this method is overridden.
        throw new UnsupportedOperationException("Required method instantiateItem was not overridden");
    }

    @Deprecated
    public void destroyItemView(View view, int position, Object object) {
        throw new UnsupportedOperationException("Required method destroyItem was not overridden");
    }

    public void destroyItem(ViewGroup viewGroup, int position, Object object) {
        destroyItemView(viewGroup, position, object);
    }

    @Deprecated
    public void finishUpdateView(View view) {
    }

    public void finishUpdate(ViewGroup viewGroup) {
        finishUpdateView(viewGroup);
    }

    @Deprecated
    public void setPrimaryItemView(View view, int position, Object object) {
    }

    public void setPrimaryItem(ViewGroup viewGroup, int position, Object object) {
        setPrimaryItemView(viewGroup, position, object);
    }

    public void registerDataSetObserver(DataSetObserver dataSetObserver) {
        this.observable.registerObserver(dataSetObserver);
    }

    public void unregisterDataSetObserver(DataSetObserver dataSetObserver) {
        this.observable.unregisterObserver(dataSetObserver);
    }

    public void setViewPagerObserver(DataSetObserver dataSetObserver) {
        // The observer is not stored; only the lock is taken.
        synchronized (this) {
        }
    }
}
