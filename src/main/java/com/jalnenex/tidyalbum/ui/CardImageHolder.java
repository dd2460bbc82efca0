/*
 * Holds four RollUntidyImageView references and a separate array field of that type.
 */
package com.jalnenex.tidyalbum.ui;

class CardImageHolder {

    RollUntidyImageView imageOne;
    RollUntidyImageView imageTwo;
    RollUntidyImageView imageThree;
    RollUntidyImageView imageFour;
    RollUntidyImageView[] images;

}
