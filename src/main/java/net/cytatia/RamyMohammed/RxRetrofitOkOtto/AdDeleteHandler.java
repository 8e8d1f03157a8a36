package net.cytatia.RamyMohammed.RxRetrofitOkOtto;

/**
 * Deletes a favourite from OurAppsActivity with OrderDeleteHandler's flow: posts off the main thread,
 * toasts the server's message and reloads the screen.
 */
public class AdDeleteHandler extends OrderDeleteHandler
{
}
