/*
 * Computes a hex digest of an installed package's signing certificate. getSignatureHash gets the
 * package's signatures through getSignatures, then hashes the first one with hashSignature, but
 * only when the digest name is exactly "SHA1". Any other name gives null, and so does a package
 * that cannot be found.
 */
package app.support;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SignatureUtils {
    public static String hashSignature(final Signature sig, final String digest) {
        final byte[] signatureBytes = sig.toByteArray();

        // Returned unchanged if MessageDigest does not know the algorithm name.
        String hashCode = "error!";
        try {
            final MessageDigest messageDigest = MessageDigest.getInstance(digest);
            if (messageDigest != null) {
                final byte[] digestBytes = messageDigest.digest(signatureBytes);
                final StringBuilder hexString = new StringBuilder();
                for (final byte digestByte : digestBytes) {
                    // Adding 0x100 always gives three hex digits, so substring(1, 3) keeps a
                    // zero-padded pair: byte 0x0A gives 0x10A, then "10a", then "0a". Letters come
                    // out lowercase.
                    hexString.append(Integer.toHexString(0x0100 + (digestByte & 0x00FF)).substring(1, 3));
                }
                hashCode = hexString.toString();
            }
        } catch (final NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return hashCode;
    }

    public static Signature[] getSignatures(Context context, String packageName) {
        Signature[] signatures = null;
        try {
            // A NameNotFoundException leaves the result null, which getSignatureHash turns into a
            // null hash.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            signatures = packageInfo.signatures;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return signatures;
    }

    public static String getSignatureHash(Context context, String packageName, final String digest) {
        String hash = null;
        Signature[] signatures = getSignatures(context, packageName);
        if (signatures == null) {
            return null;
        }
        for (Signature sig : signatures) {
            if ("SHA1".equals(digest)) {
                hash = hashSignature(sig, "SHA1");
                break;
            }
        }
        return hash;
    }
}
