/*
 * Base adapter supplying pages to a pager. Subclasses must give the page count and match views to
 * page objects, and must override instantiateItem and destroyItem in one of their two forms. The
 * ViewGroup overloads forward to the View overloads, so either form may be overridden. The
 * remaining hooks default to no-ops or fixed values, and data set observers are kept in a
 * DataSetObservable.
 */
package smartisan.view;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

public abstract class PagerAdapter2 {
  private DataSetObservable observable = new DataSetObservable();

  public abstract int getCount();

  /**
   * Throws unless a subclass overrides this or the ViewGroup overload, since that overload
   * forwards here.
   */
  public Object instantiateItem(View container, int position) {
    throw new UnsupportedOperationException("Required method instantiateItem was not overridden");
  }

  public void destroyItem(View container, int position, Object object) {
    throw new UnsupportedOperationException("Required method destroyItem was not overridden");
  }

  public void startUpdate(View container) {
  }

  public void setPrimaryItem(View container, int position, Object object) {
  }

  public void finishUpdate(View container) {
  }

  /**
   * Casts up to View and calls the View overload, so overriding only the View version still works.
   */
  public Object instantiateItem(ViewGroup container, int position) {
    return instantiateItem((View) container, position);
  }

  public void startUpdate(ViewGroup container) {
    startUpdate((View) container);
  }

  public void destroyItem(ViewGroup container, int position, Object object) {
    destroyItem((View) container, position, object);
  }

  public void setPrimaryItem(ViewGroup container, int position, Object object) {
    setPrimaryItem((View) container, position, object);
  }

  public void finishUpdate(ViewGroup container) {
    finishUpdate((View) container);
  }

  public abstract boolean isViewFromObject(View view, Object object);

  /**
   * By default each page reports a width fraction of 1.
   */
  public float getPageWidth(int position) {
    return 1F;
  }

  public int getItemPosition(Object object) {
    return -1;
  }

  /**
   * No state is saved by default, and restoreState ignores what it is given.
   */
  public Parcelable saveState() {
    return null;
  }

  public void restoreState(Parcelable state, ClassLoader loader) {
  }

  public void unregisterDataSetObserver(DataSetObserver observer) {
    observable.unregisterObserver(observer);
  }

  public void registerDataSetObserver(DataSetObserver observer) {
    observable.registerObserver(observer);
  }
}
