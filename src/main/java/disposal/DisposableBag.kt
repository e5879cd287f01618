package disposal

/** The sessions' name for a composite disposable. */
typealias DisposableBag = io.reactivex.rxjava3.disposables.CompositeDisposable
