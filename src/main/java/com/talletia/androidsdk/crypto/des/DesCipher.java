package com.talletia.androidsdk.crypto.des;

import java.security.NoSuchAlgorithmException;
import java.security.spec.KeySpec;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class DesCipher {
	/**
	 * 加密数据
	 * @param key 密钥
	 * @param data 要加密的数据
	 * @param type 加密类型,目前支持DES、DESede
	 * @return 加密得到的数据
	 */
	public static byte[] encrypt(byte[] key, byte[] data, String type){
		return encrypt(key, data, type, null);
	}
	
	/**
	 * 加密数据
	 * @param key 密钥
	 * @param data 要加密的数据
	 * @param type 加密类型,目前支持DES、DESede
	 * @param mode 模式，支持ECB、CBC，DES另支持CFB、OFB
	 * @return 加密得到的数据
	 */
	public static byte[] encrypt(byte[] key, byte[] data, String type, String mode){
		return encrypt(key, data, type, mode, null);
	}
	
	/**
	 * 加密数据
	 * @param key 密钥
	 * @param data 要加密的数据
	 * @param type 加密类型,目前支持DES、DESede
	 * @param mode 模式，支持ECB、CBC，DES另支持CFB、OFB
	 * @param padding 填充方式，未指定时为PKCS5Padding
	 * @return 加密得到的数据
	 */
	public static byte[] encrypt(byte[] key, byte[] data, String type, String mode, String padding){
		byte[] result = null;
		
		// A null argument, or a type other than DES or DESede, returns null without creating a
		// cipher.
		if(key != null && data != null && type != null && ("DES".equals(type) || "DESede".equals(type))){
			StringBuilder tempType = new StringBuilder();
			tempType.append(type);
			
			// With neither mode nor padding set, the bare type is used, so the provider's default
			// mode and padding apply.
			if(mode != null || padding != null){
				
				// Padding without a mode means ECB. For example, DES with NoPadding becomes
				// "DES/ECB/NoPadding".
				if(mode == null){
					tempType.append("/").append("ECB");
				}else if("ECB".equals(mode) || "CBC".equals(mode)){
					tempType.append("/").append(mode);
				}else{
					// CFB and OFB are accepted only for DES; any other mode, or those two with
					// DESede, returns null.
					if("DESede".equals(type)){
						return result;
					}else{
						if("CFB".equals(mode) || "OFB".equals(mode)){
							tempType.append("/").append(mode);
						}else{
							return result;
						}
					}
				}
				
				if(padding == null){
					tempType.append("/").append("PKCS5Padding");
				}else{
					tempType.append("/").append(padding);
				}
			}
			
			try{
				Cipher cipher = Cipher.getInstance(tempType.toString());
				
				// DESKeySpec uses the first 8 key bytes and DESedeKeySpec the first 24; a shorter
				// key throws and the result stays null.
				KeySpec keySpec = "DES".equals(type) ? new DESKeySpec(key) : new DESedeKeySpec(key);
				
				cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance(type).generateSecret(keySpec));
				
				result = cipher.doFinal(data);
			}catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		return result;
	}
	
	/**
	 * 解密数据
	 * @param key 密钥
	 * @param data 要解密的数据
	 * @param type 加密类型,目前支持DES、DESede
	 * @return 解密得到的数据
	 */
	public static byte[] decrypt(byte[] key, byte[] data, String type){
		return decrypt(key, data, type, null);
	}
	
	/**
	 * 解密数据
	 * @param key 密钥
	 * @param data 要解密的数据
	 * @param type 加密类型,目前支持DES、DESede
	 * @param mode 模式，支持ECB、CBC，DES另支持CFB、OFB
	 * @return 解密得到的数据
	 */
	public static byte[] decrypt(byte[] key, byte[] data, String type, String mode){
		return decrypt(key, data, type, mode, null);
	}
	
	/**
	 * 解密数据
	 * @param key 密钥
	 * @param data 要解密的数据
	 * @param type 加密类型,目前支持DES、DESede
	 * @param mode 模式，支持ECB、CBC，DES另支持CFB、OFB
	 * @param padding 填充方式，未指定时为PKCS5Padding
	 * @return 解密得到的数据
	 */
	public static byte[] decrypt(byte[] key, byte[] data, String type, String mode, String padding){
		byte[] result = null;
		
		// type must not be null here, since the builder is created outside the try block.
		StringBuilder tempType = new StringBuilder(type);
		if(mode != null || padding != null){
			
			if(mode == null){
				tempType.append("/").append("ECB");
			}else if("ECB".equals(mode) || "CBC".equals(mode)){
				tempType.append("/").append(mode);
			}else{
				if("DESede".equals(type)){
					return result;
				}else{
					if("CFB".equals(mode) || "OFB".equals(mode)){
						tempType.append("/").append(mode);
					}else{
						return result;
					}
				}
			}
			
			if(padding == null){
				tempType.append("/").append("PKCS5Padding");
			}else{
				tempType.append("/").append(padding);
			}
		}
		
		try{
	        SecretKeySpec keySpec = new SecretKeySpec(key, tempType.toString());  
	        Cipher cipher = Cipher.getInstance(tempType.toString());
	        cipher.init(Cipher.DECRYPT_MODE, keySpec);
	        result = cipher.doFinal(data);
        
		} catch (NoSuchAlgorithmException e) {  
			e.printStackTrace();
		} catch (NoSuchPaddingException e) {  
			e.printStackTrace();
		} catch (Exception e) {  
			e.printStackTrace();
		}
		
		return result;
	}
}
