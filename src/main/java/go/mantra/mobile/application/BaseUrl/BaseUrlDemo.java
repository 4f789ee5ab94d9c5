/*
 * Groups the demo environment's endpoint roots and credential strings; as interface fields they
 * are implicitly public, static and final constants, read through the interface name.
 */
package go.mantra.mobile.application.BaseUrl;

public interface BaseUrlDemo {

    String Credentials = "USERNAME:PASSWORD";
    String Encryptionkey = "ENCRYPTION_KEY";

    /**
     * Each root ends with a slash, so a relative path appended to it needs no separator; BaseUrl4
     * holds the same string as BaseUrl.
     */
    String BaseUrl = "http://api-main.service.example/api/";
    String BaseUrl2 = "http://api-analysis.service.example/api/";
    String BaseUrl3 = "http://api-safety.service.example/api/";
    String BaseUrl4 = "http://api-main.service.example/api/";

    String BaseUrlIMAGES = "http://api-portal.service.example/SliderImages/";
    String BaseUrlProfile = "http://api-main.service.example/UserImages/";

    String BaseUrlADVERTISE = "http://api-portal.service.example/api/";


}
