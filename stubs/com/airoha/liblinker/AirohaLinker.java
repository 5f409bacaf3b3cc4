/*
 * Stand-in for the link layer of the chip vendor's OTA SDK (com.airoha.liblinker), which the registry does not serve.
 */
package com.airoha.liblinker;

public class AirohaLinker {
}
