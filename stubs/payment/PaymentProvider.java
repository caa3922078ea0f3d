// Stand-in for the third-party payment provider (the Alipay app and its service): answers unpaid
// ("6001", the user left) unless a test's own call sets answer; a paid answer ("9000") is first
// reported to the trade's notify_url, as the provider notifies the merchant's server.
package payment;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;

import static java.nio.charset.StandardCharsets.UTF_8;

public class PaymentProvider {
    public static volatile String answer = "6001";

    /** Pays the trade given as "k=v&..." (notify_url URL-encoded, with its own query); returns the status. */
    public static String pay(String orderInfo) {
        String status = answer;
        if (!status.equals("9000")) return status;
        try {
            for (String kv : orderInfo.split("&"))
                if (kv.startsWith("notify_url=")) {
                    String url = URLDecoder.decode(kv.substring(11), UTF_8);
                    HttpURLConnection c = (HttpURLConnection) new URL(url.substring(0, url.indexOf('?'))).openConnection();
                    c.setDoOutput(true);
                    c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    try (OutputStream out = c.getOutputStream()) {
                        out.write(url.substring(url.indexOf('?') + 1).getBytes(UTF_8));
                    }
                    if (!new String(c.getInputStream().readAllBytes(), UTF_8).contains("\"code\":0")) return "4000";
                }
        } catch (Exception e) {
            return "4000";
        }
        return status;
    }
}
