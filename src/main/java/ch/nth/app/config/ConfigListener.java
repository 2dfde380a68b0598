package ch.nth.app.config;

/**
 * Called after every get() and every delivered getAsync() result; config may be null.
 */
public interface ConfigListener<T> {
    /**
     * Callback to be executed once application config (settings)
     * have been retrieved.
     *
     * @param config retrieved config (settings) instances.
     * @param async indicates whether the configuration was retrieved in an
     *              asynchronous way (invoking {@link AppConfigFacade#getAsync(ch.nth.hauler.ResponseCallback)}),
     *              or in a synchronous way (invoking {@link AppConfigFacade#get()} )
     */
    void onConfigLoaded(T config, boolean async);
}
