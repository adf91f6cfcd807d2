/*
 * Reads text over HTTP in two ways. fetchUrlContent opens a given URL, reads every line and
 * rethrows any failure after logging it; fetchDecryptedUrlContent first turns a Base64 Triple-DES
 * ciphertext into the URL, reads it as UTF-8, and returns an empty string instead of throwing.
 */
package app.numbers;

import android.util.Base64;

import app.core.LongArrayKey;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

public abstract class NetworkUtils {
    /**
     * Connect timeout 10 s and read timeout 7 s; the body is read in the platform charset, each
     * line is rejoined with "\n" so the result ends in a newline, and the finally block closes the
     * reader on both paths.
     */
    public static String fetchUrlContent(String urlString) throws IOException {
        BufferedReader reader = null;
        try {
            URL url = new URL(urlString);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(7000);
            connection.connect();

            reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            String line;
            StringBuilder content = new StringBuilder();
            while ((line = reader.readLine()) != null) {
                content.append(line).append("\n");
            }
            return content.toString();
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static String fetchDecryptedUrlContent(String encryptedStorageUrl) {
        long[] magicNumbers = {0L, 0L, 0L, 0L};
        try {
            LongArrayKey key = new LongArrayKey(magicNumbers);
            // The key bytes are the UTF-8 text of LongArrayKey's string form; DESedeKeySpec needs
            // at least 24 bytes and otherwise throws, which ends in an empty result.
            byte[] keyBytes = key.toString().getBytes("UTF8");
            
            DESedeKeySpec keySpec = new DESedeKeySpec(keyBytes);
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DESede");
            Cipher cipher = Cipher.getInstance("DESede");
            SecretKey secretKey = keyFactory.generateSecret(keySpec);
            
            String realUrl = null;
            try {
                cipher.init(Cipher.DECRYPT_MODE, secretKey);
                // Flag 0 is Base64.DEFAULT. If decryption fails, realUrl stays null and new
                // URL(null) throws, so the outer catch returns an empty string.
                byte[] decryptedBytes = cipher.doFinal(Base64.decode(String.valueOf(encryptedStorageUrl), 0));
                realUrl = new String(decryptedBytes);
            } catch (Exception e) {
                e.printStackTrace();
            }
            
            InputStream is = ((HttpURLConnection) new URL(realUrl).openConnection()).getInputStream();
            try {
                BufferedReader reader = new BufferedReader(new InputStreamReader(is, "utf-8"));
                StringBuilder content = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    content.append(line).append("\n");
                }
                is.close();
                // trim drops the newline added after the last line.
                return content.toString().trim();
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        } catch (Exception e) {
            return "";
        }
    }
}
