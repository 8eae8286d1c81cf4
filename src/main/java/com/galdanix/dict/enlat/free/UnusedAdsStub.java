package com.galdanix.dict.enlat.free;

/**
 * Empty placeholder class
 */
class UnusedAdsStub
{
}
