/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.galdanix.dict.enlat.free;

class EmptyMarker {}
