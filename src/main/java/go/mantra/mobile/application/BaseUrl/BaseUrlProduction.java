package go.mantra.mobile.application.BaseUrl;

public interface BaseUrlProduction {

    String Credentials = "USERNAME:PASSWORD";
    String Encryptionkey = "ENCRYPTION_KEY";

    String BaseUrl = "http://api-main.service-prod.example/api/";
    String BaseUrl2 = "http://api-analysis.service-prod.example/api/";
    String BaseUrl3 = "http://api-safety.service-prod.example/api/";
    String BaseUrl4 = "http://api-main.service-prod.example/api/";

    String BaseUrlIMAGES = "http://api-portal.service-prod.example/SliderImages/";
    String BaseUrlProfile = "http://api-main.service-prod.example/UserImages/";

    String BaseUrlADVERTISE= "http://api-portal.service-prod.example/api/";


}
