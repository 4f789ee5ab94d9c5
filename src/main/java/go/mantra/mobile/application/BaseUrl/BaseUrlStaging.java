/*
 * Holds the staging endpoint roots and credential strings, with member names matching the demo and
 * production sets one for one, all implicitly public static final constants.
 */
package go.mantra.mobile.application.BaseUrl;

public interface BaseUrlStaging {

    String Credentials = "USERNAME:PASSWORD";
    String Encryptionkey = "ENCRYPTION_KEY";

    /**
     * These roots point at sandbox hosts over plain HTTP and each ends with a slash; BaseUrl4
     * equals BaseUrl here as well.
     */
    String BaseUrl = "http://sandbox-api-main.service.example/api/";
    String BaseUrl2 = "http://sandbox-api-analysis.service.example/api/";
    String BaseUrl3 = "http://sandbox-api-safety.service.example/api/";
    String BaseUrl4 = "http://sandbox-api-main.service.example/api/";

    String BaseUrlIMAGES = "http://sandbox-api-portal.service.example/SliderImages/";
    String BaseUrlProfile = "http://sandbox-api-main.service.example/UserImages/";

    String BaseUrlADVERTISE= "http://sandbox-api-portal.service.example/api/";


}
