/*
 * Makes HTTPS requests that trust one certificate bundled with the code, falling back to the
 * default trust when that certificate can't be loaded. The constructor prepares the socket factory
 * once, and both get methods apply it to each connection, reporting failure as null or false
 * instead of throwing.
 */
package com.telrotro.BaseIO.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;
import java.util.Scanner;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import org.apache.commons.compress.utils.IOUtils;

public class CustomCertConnection {

    private SSLSocketFactory factory;

    /**
     * Initializes a new URL connection using a custom certificate.
     * @param cert the file name of a certificate in the bundled certs folder.
     *             Falls back to the default trust store if it can't be loaded.
     */
    public CustomCertConnection(String cert) {
        try {
            try (InputStream in = CustomCertConnection.class.getResourceAsStream("/com/telrotro/BaseIO/certs/" + cert)) {
                KeyStore keyStore = KeyStore.getInstance("JKS");
                keyStore.load(null);
                // The store holds only this certificate, so a server is accepted only if its chain
                // leads to it; any failure in these steps takes the fallback below.
                keyStore.setCertificateEntry("StartSSL", CertificateFactory.getInstance("X.509").generateCertificate(in));

                TrustManagerFactory tmf = TrustManagerFactory.getInstance(
                        TrustManagerFactory.getDefaultAlgorithm()
                );
                tmf.init(keyStore);

                SSLContext ctx = SSLContext.getInstance("TLS");
                ctx.init(null, tmf.getTrustManagers(), null);
                factory = ctx.getSocketFactory();
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                SSLContext context = SSLContext.getInstance("TLS");
                // Null arguments select the default trust managers; if even this fails, the
                // factory stays null and later requests end in their catch blocks.
                context.init(null, null, null);
                this.factory = context.getSocketFactory();
            } catch (Exception e1) {
                this.factory = null;
            }
        }
    }

    public String get(String url) {
        try {
            // The cast fails for non-HTTPS URLs, which ends in the catch like any other error.
            HttpsURLConnection conn = (HttpsURLConnection) new URL(url).openConnection();
            conn.setSSLSocketFactory(factory);
            try (Scanner scanner = new Scanner(conn.getInputStream(), "UTF-8")) {
                // The \\A delimiter makes next() return the whole body as one token; an empty body
                // throws, so null is returned.
                return scanner.useDelimiter("\\A").next();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public boolean get(String url, File saveTo) {
        try {
            HttpsURLConnection conn = (HttpsURLConnection) new URL(url).openConnection();
            conn.setSSLSocketFactory(factory);
            // The file is opened before copying, so a failed download can leave a partial or empty
            // file behind.
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(saveTo)) {
                IOUtils.copy(in, out);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
