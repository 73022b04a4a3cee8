/*
 * Turns a string into a cache file name by hashing its bytes with MD5 and writing the digest as a
 * base-36 number. Its size and entry hooks do little: sizeOf reports -1, byte sizes are ignored,
 * and each new entry is a range from Long.MIN_VALUE + 1 to 0.
 */
package app.lifecycle;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import ads.ByteSizeListener;
import ads.CacheEntry;
import ads.CacheKey;
import ads.LongRange;

import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;

import logging.Logger;

public class Md5KeyGenerator implements FileNameGenerator, ByteSizeListener, Sizeable {

    public Md5KeyGenerator(int i) {
    }

    @Override
    public long sizeOf(CacheKey entry) {
        return -1L;
    }

    @Override
    public void onByteSize(long v) {

    }

    @Override
    public CacheEntry newEntry() {
        return new LongRange(Long.MIN_VALUE + 1, 0);
    }

    @Override
    public String generate(String s) {
        final byte[] md5 = md5(s.getBytes());
        // BigInteger reads the digest as signed, so abs() keeps a minus sign out of the name;
        // Character.MAX_RADIX is 36.
        return new BigInteger(md5).abs().toString(Character.MAX_RADIX);
    }

    public byte[] md5(byte[] array) {
        byte[] hash;
        try {
            final MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(array);
            hash = md.digest();
        } catch (NoSuchAlgorithmException e) {
            hash = null;
            Logger.log(e);
        }
        return hash;
    }
}
