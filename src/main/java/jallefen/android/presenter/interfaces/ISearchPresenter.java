/*
 * Presenter contract with one call that requests the celebrity list for a search query string.
 */
package jallefen.android.presenter.interfaces;

public interface ISearchPresenter extends IPresenter {

    void getCelebrityList(String searchQuery);
}
