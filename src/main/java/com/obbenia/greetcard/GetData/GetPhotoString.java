package com.obbenia.greetcard.GetData;

import java.util.List;

/**
 * Holds a list of GetPhoto; beers is package-private.
 */
public class GetPhotoString {
    List<GetPhoto> beers;
}
