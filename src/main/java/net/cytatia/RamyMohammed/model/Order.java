/*
 * Maps one reservation record from JSON onto a flat object. It holds the item's descriptive data
 * (name, area, room counts, location, services, images, category id, nested reviews), a set of
 * per-day prices, and the reservation's own data (id, date parts, notes, price, state,
 * cancellation flag). Gson fills each field from the key in its SerializedName annotation and
 * leaves it null when that key is missing. All numeric fields are boxed types, so any getter can
 * return null, and unboxing that into an int or double throws NullPointerException. The methods
 * only read and write fields, with no validation or derived values.
 */
package net.cytatia.RamyMohammed.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Order {
    /**
     * Kept apart from id below; both come from the same JSON object under different keys. Code
     * that needs the reservation reads getReservationid, while getId returns the value under the
     * id key.
     */
    @SerializedName("reservationid")
    @Expose
    private Integer reservationid;
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Typed as Integer, so a fractional number under area makes Gson's parse fail with
     * JsonSyntaxException. latitude and longitude accept decimals because they are Doubles.
     */
    @SerializedName("area")
    @Expose
    private Integer area;
    /**
     * The rooms_men and rooms_women counts are separate fields, and each is null on its own when
     * its key is missing.
     */
    @SerializedName("rooms_men")
    @Expose
    private Integer roomsMen;
    @SerializedName("rooms_women")
    @Expose
    private Integer roomsWomen;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("parts")
    @Expose
    private Integer parts;
    @SerializedName("suitability")
    @Expose
    private String suitability;
    @SerializedName("details")
    @Expose
    private String details;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("district")
    @Expose
    private String district;
    /**
     * latitude and longitude are boxed Doubles. Check both for null before building a coordinate
     * from them.
     */
    @SerializedName("latitude")
    @Expose
    private Double latitude;
    @SerializedName("longitude")
    @Expose
    private Double longitude;
    /**
     * services is one String, not a list; any separation into single entries is left to the
     * caller.
     */
    @SerializedName("services")
    @Expose
    private String services;
    /**
     * price_today and price sit beside separate price fields for Saturday, Monday, Thursday,
     * Friday and two Eid holidays. The class never chooses among them, so picking the applicable
     * price falls to the caller, and any one of them may be null.
     */
    @SerializedName("price_today")
    @Expose
    private Integer priceToday;
    @SerializedName("price")
    @Expose
    private Integer price;
    @SerializedName("price_saturday")
    @Expose
    private Integer priceSaturday;
    @SerializedName("price_monday")
    @Expose
    private Integer priceMonday;
    @SerializedName("price_thursday")
    @Expose
    private Integer priceThursday;
    @SerializedName("price_friday")
    @Expose
    private Integer priceFriday;
    @SerializedName("price_eid_fitr")
    @Expose
    private Integer priceEidFitr;
    @SerializedName("price_eid_adha")
    @Expose
    private Integer priceEidAdha;
    @SerializedName("image")
    @Expose
    private String image;
    /**
     * images is a single String, like image, not a list; any splitting into several entries is
     * left to the caller.
     */
    @SerializedName("images")
    @Expose
    private String images;
    /**
     * The reservation date is split over three keys with mixed types: the year is an Integer, but
     * month and day are Strings. Building a date therefore means parsing month and day, e.g. month
     * "3" and day "15" each passed through Integer.parseInt.
     */
    @SerializedName("reservation_year")
    @Expose
    private Integer reservationYear;
    @SerializedName("reservation_month")
    @Expose
    private String reservationMonth;
    @SerializedName("reservation_day")
    @Expose
    private String reservationDay;
    @SerializedName("reservation_notes")
    @Expose
    private String reservationNotes;
    /**
     * Held apart from the per-day prices above. It carries whatever the JSON sent for this
     * reservation rather than a value computed from those prices.
     */
    @SerializedName("reservation_price")
    @Expose
    private Integer reservationPrice;
    /**
     * reservation_state holds the state as a String, and reservation_state_title holds separate
     * text under its own key. Nothing here keeps the two consistent.
     */
    @SerializedName("reservation_state")
    @Expose
    private String reservationState;
    @SerializedName("reservation_state_title")
    @Expose
    private String reservationStateTitle;
    /**
     * A String, not a Boolean, so checks against it compare text. A missing key gives null, so
     * call equals on a known constant rather than on this value to avoid a NullPointerException.
     */
    @SerializedName("reservation_is_cancellation_requested")
    @Expose
    private String reservationIsCancellationRequested;
    @SerializedName("catid")
    @Expose
    private Integer catid;
    /**
     * A nested object parsed through the Review_Details mapping. It is null when the key is
     * absent, so check it before reading its fields.
     */
    @SerializedName("reviews")
    @Expose
    private Review_Details reviews;

    /**
     *
     * @return
     * The id
     */
    public Integer getId() {
        return id;
    }

    /**
     *
     * @param id
     * The id
     */
    public void setId(Integer id) {
        this.id = id;
    }

    /**
     *
     * @return
     * The name
     */
    public String getName() {
        return name;
    }

    /**
     *
     * @param name
     * The name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     *
     * @return
     * The area
     */
    public Integer getArea() {
        return area;
    }

    /**
     *
     * @param area
     * The area
     */
    public void setArea(Integer area) {
        this.area = area;
    }

    /**
     *
     * @return
     * The roomsMen
     */
    public Integer getRoomsMen() {
        return roomsMen;
    }

    /**
     *
     * @param roomsMen
     * The roomsMen
     */
    public void setRoomsMen(Integer roomsMen) {
        this.roomsMen = roomsMen;
    }

    /**
     *
     * @return
     * The roomsWomen
     */
    public Integer getRoomsWomen() {
        return roomsWomen;
    }

    /**
     *
     * @param roomsWomen
     * The roomsWomen
     */
    public void setRoomsWomen(Integer roomsWomen) {
        this.roomsWomen = roomsWomen;
    }

    /**
     *
     * @return
     * The type
     */
    public String getType() {
        return type;
    }

    /**
     *
     * @param type
     * The type
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     *
     * @return
     * The parts
     */
    public Integer getParts() {
        return parts;
    }

    /**
     *
     * @param parts
     * The parts
     */
    public void setParts(Integer parts) {
        this.parts = parts;
    }

    /**
     *
     * @return
     * The suitability
     */
    public String getSuitability() {
        return suitability;
    }

    /**
     *
     * @param suitability
     * The suitability
     */
    public void setSuitability(String suitability) {
        this.suitability = suitability;
    }

    /**
     *
     * @return
     * The details
     */
    public String getDetails() {
        return details;
    }

    /**
     *
     * @param details
     * The details
     */
    public void setDetails(String details) {
        this.details = details;
    }

    /**
     *
     * @return
     * The city
     */
    public String getCity() {
        return city;
    }

    /**
     *
     * @param city
     * The city
     */
    public void setCity(String city) {
        this.city = city;
    }

    /**
     *
     * @return
     * The district
     */
    public String getDistrict() {
        return district;
    }

    /**
     *
     * @param district
     * The district
     */
    public void setDistrict(String district) {
        this.district = district;
    }

    /**
     *
     * @return
     * The latitude
     */
    public Double  getLatitude() {
        return latitude;
    }

    /**
     *
     * @param latitude
     * The latitude
     */
    public void setLatitude(Double  latitude) {
        this.latitude = latitude;
    }

    /**
     *
     * @return
     * The longitude
     */
    public Double getLongitude() {
        return longitude;
    }

    /**
     *
     * @param longitude
     * The longitude
     */
    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    /**
     *
     * @return
     * The services
     */
    public String getServices() {
        return services;
    }

    /**
     *
     * @param services
     * The services
     */
    public void setServices(String services) {
        this.services = services;
    }

    /**
     *
     * @return
     * The priceToday
     */
    public Integer getPriceToday() {
        return priceToday;
    }

    /**
     *
     * @param priceToday
     * The price_today
     */
    public void setPriceToday(Integer priceToday) {
        this.priceToday = priceToday;
    }

    /**
     *
     * @return
     * The price
     */
    public Integer getPrice() {
        return price;
    }

    /**
     *
     * @param price
     * The price
     */
    public void setPrice(Integer price) {
        this.price = price;
    }

    /**
     *
     * @return
     * The priceSaturday
     */
    public Integer getPriceSaturday() {
        return priceSaturday;
    }

    /**
     *
     * @param priceSaturday
     * The price_saturday
     */
    public void setPriceSaturday(Integer priceSaturday) {
        this.priceSaturday = priceSaturday;
    }

    /**
     *
     * @return
     * The priceMonday
     */
    public Integer getPriceMonday() {
        return priceMonday;
    }

    /**
     *
     * @param priceMonday
     * The price_monday
     */
    public void setPriceMonday(Integer priceMonday) {
        this.priceMonday = priceMonday;
    }

    /**
     *
     * @return
     * The priceThursday
     */
    public Integer getPriceThursday() {
        return priceThursday;
    }

    /**
     *
     * @param priceThursday
     * The price_thursday
     */
    public void setPriceThursday(Integer priceThursday) {
        this.priceThursday = priceThursday;
    }

    /**
     *
     * @return
     * The priceFriday
     */
    public Integer getPriceFriday() {
        return priceFriday;
    }

    /**
     *
     * @param priceFriday
     * The price_friday
     */
    public void setPriceFriday(Integer priceFriday) {
        this.priceFriday = priceFriday;
    }

    /**
     *
     * @return
     * The priceEidFitr
     */
    public Integer getPriceEidFitr() {
        return priceEidFitr;
    }

    /**
     *
     * @param priceEidFitr
     * The price_eid_fitr
     */
    public void setPriceEidFitr(Integer priceEidFitr) {
        this.priceEidFitr = priceEidFitr;
    }

    /**
     *
     * @return
     * The priceEidAdha
     */
    public Integer getPriceEidAdha() {
        return priceEidAdha;
    }

    /**
     *
     * @param priceEidAdha
     * The price_eid_adha
     */
    public void setPriceEidAdha(Integer priceEidAdha) {
        this.priceEidAdha = priceEidAdha;
    }

    /**
     *
     * @return
     * The image
     */
    public String getImage() {
        return image;
    }

    /**
     *
     * @param image
     * The image
     */
    public void setImage(String image) {
        this.image = image;
    }

    /**
     *
     * @return
     * The images
     */
    public String getImages() {
        return images;
    }

    /**
     *
     * @param images
     * The images
     */
    public void setImages(String images) {
        this.images = images;
    }

    /**
     *
     * @return
     * The catid
     */
    public Integer getCatid() {
        return catid;
    }

    /**
     *
     * @param catid
     * The catid
     */
    public void setCatid(Integer catid) {
        this.catid = catid;
    }

    /**
     *
     * @return
     * The reviews
     */
    public Review_Details getReviews() {
        return reviews;
    }

    /**
     *
     * @param reviews
     * The reviews
     */
    public void setReviews(Review_Details reviews) {
        this.reviews = reviews;
    }

    /**
     * Boxed Integer, so compare ids with equals, not ==. Two Integer objects holding 200 are
     * usually distinct references, so == fails while equals succeeds; it is null when the key was
     * absent.
     */
    public Integer getReservationid() {
        return reservationid;
    }

    public void setReservationid(Integer reservationid) {
        this.reservationid = reservationid;
    }

    /**
     * Returns an Integer, unlike the month and day getters, which return Strings.
     */
    public Integer getReservationYear() {
        return reservationYear;
    }

    public void setReservationYear(Integer reservationYear) {
        this.reservationYear = reservationYear;
    }

    /**
     * Returns the raw String. Integer.parseInt on it throws NumberFormatException for non-digit
     * text, and the value is null when the key was absent.
     */
    public String getReservationMonth() {
        return reservationMonth;
    }

    public void setReservationMonth(String reservationMonth) {
        this.reservationMonth = reservationMonth;
    }

    public String getReservationDay() {
        return reservationDay;
    }

    public void setReservationDay(String reservationDay) {
        this.reservationDay = reservationDay;
    }

    public String getReservationNotes() {
        return reservationNotes;
    }

    public void setReservationNotes(String reservationNotes) {
        this.reservationNotes = reservationNotes;
    }

    /**
     * Boxed and null when reservation_price was missing; check before unboxing.
     */
    public Integer getReservationPrice() {
        return reservationPrice;
    }

    public void setReservationPrice(Integer reservationPrice) {
        this.reservationPrice = reservationPrice;
    }

    public String getReservationState() {
        return reservationState;
    }

    public void setReservationState(String reservationState) {
        this.reservationState = reservationState;
    }

    /**
     * Text from its own key, independent of getReservationState; it may be null.
     */
    public String getReservationStateTitle() {
        return reservationStateTitle;
    }

    public void setReservationStateTitle(String reservationStateTitle) {
        this.reservationStateTitle = reservationStateTitle;
    }

    /**
     * Returns the raw String unchanged; see the field note on comparing it.
     */
    public String getReservationIsCancellationRequested() {
        return reservationIsCancellationRequested;
    }

    /**
     * Stores any String, including null, with no check against the values the JSON uses.
     */
    public void setReservationIsCancellationRequested(String reservationIsCancellationRequested) {
        this.reservationIsCancellationRequested = reservationIsCancellationRequested;
    }
}
