package unnamed;

/**
 * A presenter bound to its view between attachView and detachView.
 */
public interface MVPPresenter<V> {
    void attachView(MVPView view);

    void detachView();
}
