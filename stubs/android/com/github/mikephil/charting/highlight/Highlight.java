// Stand-in for MPAndroidChart's Highlight: a selected value. The stand-in charts select nothing, so
// none is ever made; the type only appears in the listener and marker signatures.
package com.github.mikephil.charting.highlight;

public class Highlight {
}
