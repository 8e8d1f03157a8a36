package net.cytatia.RamyMohammed.GetXEvents;

/**
 * Asks FavoriteManager for the favourites of a user.
 */
public class GetFavoriteEvent {
    public String userId;

    /**
     * FavoriteManager passes this id unchanged to GET /getFavorites.php.
     */
    public GetFavoriteEvent(String userId) {
        this.userId = userId;
    }

}
