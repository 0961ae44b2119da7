/*
 * Empty package-private class with no members, fields or behaviour.
 */
package com.fs.fisweb.applet;

class ClassForMakeExeNotError {}
