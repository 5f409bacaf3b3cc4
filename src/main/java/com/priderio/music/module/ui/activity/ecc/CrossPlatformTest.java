/*
 * Runs a console check that Base64 key strings and a ciphertext from another platform work with
 * ECCCryptoManager's import, decrypt, encrypt and export calls. main follows a fixed order: import
 * both keys, decrypt the sample and compare it with the expected text, encrypt that same text for
 * checking on the other side, then export both keys and compare them with the input strings. Each
 * comparison prints a pass or fail line and the run continues. Only a thrown exception ends the
 * run early, and it lands in one of the two catch blocks.
 */
package com.priderio.music.module.ui.activity.ecc;

import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;

/**
 * 跨平台兼容性测试工具
 * 用于验证Java端的加密解密功能
 */
public class CrossPlatformTest {

    public static void main(String[] args) {
        ECCCryptoManager manager = ECCCryptoManager.getInstance();

        // Swift端导出的密钥
        final String swiftPublicKeyBase64 = "BP9zbjuHXCQtQBqh8yVM+xF+Ck1eprgIx4NPAS6OZ79aCNb3QyJG57lx8j8bYyDhr3kBS4SK9PRYjIkOcw90n0o=";
        final String swiftPrivateKeyBase64 = "BP9zbjzFNTZsVAho1bTI+sB+Kb9apjpPf8SGEJ2SG54sUBf5OvRM79mc4a4vJrCbm0fIH1MQ3HCZlHzJnv48m3xMr6cmREteGHGndGZdY4TwN5TDjoI/eWzOJG0om+TxfR==";

        try {
            System.out.println("=== 跨平台兼容性测试 ===\n");

            // 1. 导入Swift端的密钥
            System.out.println("1. 导入Swift导出的密钥...");
            // Every later step needs these two key objects, so an import failure here skips the
            // whole test and goes straight to the catch blocks.
            ECPublicKey publicKey = manager.importPublicKey(swiftPublicKeyBase64);
            ECPrivateKey privateKey = manager.importPrivateKey(swiftPrivateKeyBase64);
            System.out.println("   ✓ 密钥导入成功");
            System.out.println("   密钥大小: " + manager.getKeySize(publicKey) + " 位\n");

            // 2. Swift加密的数据（从Swift端输出获得）
            final String swiftEncryptedBase64 = "BOlU4u4Yd7xZ/qQx6xtTE+t0RHLZ8UEhWkqbuWjLi5OEqqNi+NSyGxJa61mD2CwjMozRozbefb/bP5gzvmQE6lZryiQRchg3N0obScRBEVkzoNNmuq8KBRNlLwwv+ODiJj15LATI+p8=";
            final String expectedPlaintext = "Hello, ECC加密解密!";

            // 3. 解密Swift加密的数据
            System.out.println("2. 尝试解密Swift加密的数据...");
            System.out.println("   加密数据(Base64): " + swiftEncryptedBase64);

            // decrypt takes the Base64 ciphertext and the private key and returns a String. The
            // equals check below prints a mismatch as a failure line instead of throwing.
            String decrypted = manager.decrypt(swiftEncryptedBase64, privateKey);
            System.out.println("   解密结果: " + decrypted);
            System.out.println("   原始文本: " + expectedPlaintext);

            if (decrypted.equals(expectedPlaintext)) {
                System.out.println("   ✓ 解密成功！跨平台兼容性验证通过！\n");
            } else {
                System.out.println("   ✗ 解密失败！文本不匹配\n");
            }

            // 4. 测试Java加密，然后在Swift端解密
            System.out.println("3. 测试Java加密（验证加密格式）...");
            // The result is only printed here and never decrypted in Java, so this step checks
            // nothing by itself.
            String javaEncrypted = manager.encrypt(expectedPlaintext, publicKey);
            System.out.println("   Java加密结果(Base64): " + javaEncrypted);
            System.out.println("   注意：此加密数据需要在Swift端测试解密\n");

            // 5. 验证密钥导出格式
            System.out.println("4. 验证密钥导出格式...");
            String exportedPublicKey = manager.exportPublicKeyBase64(publicKey);
            String exportedPrivateKey = manager.exportPrivateKeyBase64(privateKey);

            // The exact Base64 strings are compared, so a key that is equivalent but encoded
            // differently still counts as a mismatch. In that case both strings are printed one
            // under the other for comparison.
            if (exportedPublicKey.equals(swiftPublicKeyBase64)) {
                System.out.println("   ✓ 公钥导出格式匹配");
            } else {
                System.out.println("   ✗ 公钥导出格式不匹配");
                System.out.println("   原始: " + swiftPublicKeyBase64);
                System.out.println("   导出: " + exportedPublicKey);
            }

            if (exportedPrivateKey.equals(swiftPrivateKeyBase64)) {
                System.out.println("   ✓ 私钥导出格式匹配");
            } else {
                System.out.println("   ✗ 私钥导出格式不匹配");
                System.out.println("   原始: " + swiftPrivateKeyBase64);
                System.out.println("   导出: " + exportedPrivateKey);
            }

            System.out.println("\n=== 测试完成 ===");

        } catch (ECCCryptoManager.ECCCryptoException e) {
            System.err.println("\n✗ 测试失败: " + e.getMessage());
            e.printStackTrace();
        } catch (Exception e) {
            System.err.println("\n✗ 未知错误: " + e.getMessage());
            e.printStackTrace();
        }
    }
}
