/*
 * Builds an Apache HttpClient SSL socket factory that trusts the certificates in a BKS trust store
 * read from a raw app resource, with strict hostname checking. getSocketFactory opens the
 * resource, loads the store with the class password and builds the factory. The stream is closed
 * if it was opened. Any failure is printed and yields null, so callers must handle a null factory.
 */
package com.player.supertoys.project.net;

import android.content.Context;

import com.player.supertoys.project.R;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.apache.http.conn.ssl.SSLSocketFactory;

public class CustomerSocketFactory extends SSLSocketFactory {
    private static final String PASSWD = "KEYSTORE_PASSWORD";
    public CustomerSocketFactory(KeyStore truststore) throws NoSuchAlgorithmException, KeyManagementException,
            KeyStoreException, UnrecoverableKeyException {
        // The trust store passed to super decides which server certificates are accepted.
        super(truststore);
    }
    public static SSLSocketFactory getSocketFactory(Context context) {
        SSLSocketFactory factory = null;
        InputStream in = null;
        try {
            // 客户端用于验证服务端是否合法的证书
            in = context.getResources().openRawResource(R.raw.supertoys);
            // 以BKS格式加载信任库
            KeyStore trustStore = KeyStore.getInstance("BKS");
            trustStore.load(in, PASSWD.toCharArray());

            factory = new CustomerSocketFactory(trustStore);
            // Strict checking requires the server host name to match the certificate.
            factory.setHostnameVerifier(SSLSocketFactory.STRICT_HOSTNAME_VERIFIER);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return factory;
    }
}
