/*
 * Holds the production endpoint roots and credential strings under the same member names as the
 * demo and staging sets, all implicitly public static final constants.
 */
package go.mantra.mobile.application.BaseUrl;

public interface BaseUrlProduction {

    String Credentials = "USERNAME:PASSWORD";
    String Encryptionkey = "ENCRYPTION_KEY";

    /**
     * These roots use HTTPS, unlike the demo and staging sets, and each ends with a slash;
     * BaseUrl4 repeats BaseUrl's value.
     */
    String BaseUrl = "https://api-main.service-prod.example/api/";
    String BaseUrl2 = "https://api-analysis.service-prod.example/api/";
    String BaseUrl3 = "https://api-safety.service-prod.example/api/";
    String BaseUrl4 = "https://api-main.service-prod.example/api/";

    String BaseUrlIMAGES = "https://api-portal.service-prod.example/SliderImages/";
    String BaseUrlProfile = "https://api-main.service-prod.example/UserImages/";

    String BaseUrlADVERTISE= "https://api-portal.service-prod.example/api/";


}
