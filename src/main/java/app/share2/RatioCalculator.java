package app.share2;

public class RatioCalculator {
    /**
     * 计算两个正整数的最简比字符串
     *
     * @param a 第一个数（正整数）
     * @param b 第二个数（正整数）
     * @return 最简比字符串（如 "a:b"），参数非法时返回提示
     */
    public static String ratioString(int a, int b) {
        // 校验参数合法性：必须大于0（比例必须是正整数）
        if (a <= 0 || b <= 0) {
            // Zero or negative input returns this placeholder text instead of throwing.
            return "未知比例";
        }

        // 计算最大公约数（辗转相除法）
        int gcd = gcd(a, b);

        // 计算最简比
        int simplifiedA = a / gcd;
        // Example: 1920 and 1080 share gcd 120, giving "16:9".
        int simplifiedB = b / gcd;

        // 格式化字符串返回
        return simplifiedA + ":" + simplifiedB;
    }

    /**
     * 辗转相除法计算最大公约数
     * 核心逻辑：gcd(a, b) = gcd(b, a % b)，当 b=0 时，gcd = a
     */
    private static int gcd(int a, int b) {
        // 转为正数，避免对负数计算（逻辑上不会出现，仅做安全校验）
        a = Math.abs(a);
        b = Math.abs(b);

        // 终止条件：余数为0时，被除数即为最大公约数
        while (b != 0) {
            int temp = b;
            b = a % b;
            a = temp;
        }
        return a;
    }
}
