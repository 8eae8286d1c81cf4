// Stand-in for the speech SDK's recognition modes: the one the recognizer starts with.
package org.evvotor;

public enum RequestMode
{
    FREEFORM_SMS
}
