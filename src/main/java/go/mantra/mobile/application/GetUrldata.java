/*
 * Groups the base URLs, image folders and request settings as interface constants. These are
 * implicitly public static final and are read by prefixing GetUrldata, as LastThreeDaysSales does
 * with BaseUrlHp.
 */
package go.mantra.mobile.application;

//All BaseUrl Are here
public interface GetUrldata {

    String  BaseUrl="http://main.example/api/";

    String  BaseUrl4="http://consumer.example/api/";

    String  BaseUrl2="http://analysis.example/api/";

    String  BaseUrl3="http://safety.example/api/";

    String  BaseUrlADVERTISE="http://consumer.example/api/";


    String  BaseUrlHp="http://192.168.1.216:8080/digEzygas/api/";

    String  BaseUrlProfile="http://main.example/UserImages/";

    String  BaseUrlIMAGES="http://consumer.example/SliderImages/";

    String  Encryptionkey="YOUR_ENCRYPT_KEY";

    String  Credentials="USERNAME:PASSWORD";

}
