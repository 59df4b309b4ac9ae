package app.share2;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The output is always 32 characters, two hex digits for each of the 16 digest bytes. A null str
 * throws NullPointerException.
 */
public class Md5Util {
    /**
     * 计算传入字符串的 MD5 摘要
     * @param str 要计算摘要的字符串
     * @return 32 位小写十六进制字符串
     */
    public static String md5(String str) {
        try {
            // 1. 获取 MD5 消息摘要实例（固定参数 "MD5"）
            MessageDigest md = MessageDigest.getInstance("MD5");
            // 2. 对字符串（平台默认编码）计算摘要，得到字节数组
            byte[] bytes = md.digest(str.getBytes());
            // 3. 将字节数组转换为 32 位 16 进制小写字符串
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // 字节转 16 进制（保证 2 位，负数转正数）
                String hex = Integer.toHexString(b & 0xff);
                // For example, 0x0a gives "a", which is padded to "0a".
                if (hex.length() == 1) {
                    sb.append('0');
                }
                sb.append(hex);
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // 理论上 MD5 算法必然存在，不会抛出该异常
            throw new RuntimeException("MD5 algorithm not found", e);
        }
    }
}
