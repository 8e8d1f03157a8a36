package net.cytatia.RamyMohammed.GetXEvents;

/**
 * Asks SearchManager for one page of search results; null filters are left out of the query.
 */
public class GetSearchEvent {
    public String catid;
    public String name;
    public String city;
    public String district;
    public String date;
    public String parts;
    public String rent;
    public String Page;

    /**
     * Page is a String here, unlike the int page_counter of GetProductEvent, so callers format the
     * page number themselves.
     */
    public GetSearchEvent(String catid, String name, String city, String district, String date, String parts, String rent, String Page) {
        this.catid = catid;
        this.name = name;
        this.city = city;
        this.district = district;
        this.date = date;
        this.parts = parts;
        this.rent = rent;
        this.Page = Page;
    }

}
