/*
 * Click listener for one package entry at a fixed position: it works out the movies, series, FOX
 * series, music and channel column codes for that package and opens the second package page
 * through skiptoPackageSecondFragment. The position indexes the fragment's parallel arrays
 * prodPackageNameArr, prodPackageTypeArr, prodPackageCodeArr and mBlackTVColumnCodeArr, so they
 * must stay aligned. Series packages, black TV packages and all other packages take three separate
 * routes. The last route reads the codes from AppConfig entries or from the fragment's Premium and
 * Access lookup arrays, chosen by words in the package name.
 */
package com.talletia.iptvclient.android.order.fragment;

import android.text.TextUtils;
import android.view.View;

import com.talletia.androidsdk.log.Logger;
import com.talletia.iptvclient.android.common.config.AppConfig;

import java.util.ArrayList;

class PackageFragmentClosure11 implements View.OnClickListener {
    final PackageFragment fragment;
    /**
     * Index of this package in the fragment's package arrays and in the comma-separated config
     * lists read below.
     */
    final int position;
    final ArrayList prdoPackageList;

    PackageFragmentClosure11(PackageFragment fragment, int position, ArrayList prdoPackageList) {
        this.fragment = fragment;
        this.position = position;
        this.prdoPackageList = prdoPackageList;
    }

    @Override
    public void onClick(View view) {
        // Matching is case-insensitive because the name is upper-cased first; a name such as
        // "Binge Premium Access" sets both flags, and Premium is then checked first below.
        Boolean bAccess1 = Boolean.valueOf(false);
        Boolean bPremium1 = Boolean.valueOf(false);
        if (!TextUtils.isEmpty(this.fragment.prodPackageNameArr[this.position]) && this.fragment.prodPackageNameArr[this.position].toUpperCase().indexOf("ACCESS") > -1) {
            bAccess1 = Boolean.valueOf(true);
        }

        if (!TextUtils.isEmpty(this.fragment.prodPackageNameArr[this.position]) && this.fragment.prodPackageNameArr[this.position].toUpperCase().indexOf("PREMIUM") > -1) {
            bPremium1 = Boolean.valueOf(true);
        }

        String strMoviesColumnCode = "";
        String strSeriesColumnCode = "";
        String strMusicColumnCode = "";
        String strChannelColumnCode = "";
        String strFoxSeriesColumnCode = "";
        String[] columnCodeArr;
        int index;
        int m;
        String[] splitArr;
        // A series package only looks up the entry typed FOX and passes it as the series code,
        // leaving the movies, FOX series, music and channel codes empty; if no FOX entry exists
        // the series code stays empty too.
        if ("seriespackage".equals(this.fragment.prodPackageTypeArr[this.position])) {
            for (index = 0; index < this.fragment.mstrSeriesPackageTypeArr.length; ++index) {
                if ("FOX".equals(this.fragment.mstrSeriesPackageTypeArr[index])) {
                    strSeriesColumnCode = this.fragment.mstrSeriesPackageCodeArr[index];
                    break;
                }
            }

            this.fragment.skiptoPackageSecondFragment(this.fragment.prodPackageNameArr[this.position], this.fragment.prodPackageCodeArr[this.position], "", strSeriesColumnCode, "", "", this.prdoPackageList, "", this.position);
        } else if ("blacktvpackage".equals(this.fragment.prodPackageTypeArr[this.position]) && !TextUtils.isEmpty(this.fragment.mBlackTVColumnCodeArr[this.position])) {
            // Codes are pipe-separated in the order FOX series, movies, series, music, channel;
            // String.split drops trailing empty fields, so "f|m||" yields only two parts and the
            // padding loop fills the rest with empty strings.
            columnCodeArr = this.fragment.mBlackTVColumnCodeArr[this.position].split("\\|");
            splitArr = new String[5];

            // pad the black TV column codes to five entries
            for (m = 0; m < 5; ++m) {
                if (m < columnCodeArr.length) {
                    splitArr[m] = columnCodeArr[m];
                } else {
                    splitArr[m] = "";
                }
            }

            // With "f|m" this gives FOX series f, movies m, and empty series, music and channel
            // codes.
            String blackFoxSeriesCode = splitArr[0];
            String blackMoviesCode = splitArr[1];
            String blackSeriesCode = splitArr[2];
            String blackMusicCode = splitArr[3];
            String blackChannelCode = splitArr[4];
            this.fragment.skiptoPackageSecondFragment(this.fragment.prodPackageNameArr[this.position], this.fragment.prodPackageCodeArr[this.position], blackMoviesCode, blackSeriesCode, blackFoxSeriesCode, blackMusicCode, this.prdoPackageList, blackChannelCode, this.position);
        } else {
            String configValue;
            // Each of the three lookups takes the first entry of its type array whose type
            // matches, and leaves the code empty when none matches.
            if (bPremium1.booleanValue()) {
                for (index = 0; index < this.fragment.mstrMoviePackageTypeArr.length; ++index) {
                    if ("Premium".equals(this.fragment.mstrMoviePackageTypeArr[index])) {
                        strMoviesColumnCode = this.fragment.mstrMoviePackageCodeArr[index];
                        break;
                    }
                }

                for (index = 0; index < this.fragment.mstrSeriesPackageTypeArr.length; ++index) {
                    if ("Premium".equals(this.fragment.mstrSeriesPackageTypeArr[index])) {
                        strSeriesColumnCode = this.fragment.mstrSeriesPackageCodeArr[index];
                        break;
                    }
                }

                for (index = 0; index < this.fragment.mstrMusicPackageTypeArr.length; ++index) {
                    if ("Premium".equals(this.fragment.mstrMusicPackageTypeArr[index])) {
                        strMusicColumnCode = this.fragment.mstrMusicPackageCodeArr[index];
                        break;
                    }
                }
            } else {
                if (bAccess1.booleanValue()) {
                    for (index = 0; index < this.fragment.mstrMoviePackageTypeArr.length; ++index) {
                        if ("Access".equals(this.fragment.mstrMoviePackageTypeArr[index])) {
                            strMoviesColumnCode = this.fragment.mstrMoviePackageCodeArr[index];
                            break;
                        }
                    }

                    for (index = 0; index < this.fragment.mstrSeriesPackageTypeArr.length; ++index) {
                        if ("Access".equals(this.fragment.mstrSeriesPackageTypeArr[index])) {
                            strSeriesColumnCode = this.fragment.mstrSeriesPackageCodeArr[index];
                            break;
                        }
                    }

                    for (index = 0; index < this.fragment.mstrMusicPackageTypeArr.length; ++index) {
                        if ("Access".equals(this.fragment.mstrMusicPackageTypeArr[index])) {
                            strMusicColumnCode = this.fragment.mstrMusicPackageCodeArr[index];
                            break;
                        }
                    }
                } else {
                    // Without Premium or Access in the name, the codes come from the config entry
                    // at this position: entries are comma-separated per package and each holds
                    // movies|series|music|channel. For "m0|s0|u0|c0,m1|s1" and position 1, movies
                    // is m1, series is s1 and music stays empty.
                    configValue = AppConfig.getConfigValue("Package_onePackage_column_codes");
                    Logger.debug("PackageFragment", "packageSecondOnePackageColumn::::" + configValue);
                    if (!TextUtils.isEmpty(configValue)) {
                        splitArr = configValue.split(",");
                        Logger.debug("PackageFragment", "packageSecondOnePackageColumnArr::::" + splitArr);
                        if (splitArr.length > this.position && !TextUtils.isEmpty(splitArr[this.position])) {
                            if (splitArr[this.position].split("\\|").length > 0) {
                                strMoviesColumnCode = splitArr[this.position].split("\\|")[0];
                            }

                            if (splitArr[this.position].split("\\|").length > 1) {
                                strSeriesColumnCode = splitArr[this.position].split("\\|")[1];
                            }

                            if (splitArr[this.position].split("\\|").length > 2) {
                                strMusicColumnCode = splitArr[this.position].split("\\|")[2];
                            }

                            Logger.debug("PackageFragment", "secondPageMoviesColumnCode::::" + strMoviesColumnCode + "secondPageSeriesColumnCode::" + strSeriesColumnCode + "secondPageMusicColumnCode::" + strMusicColumnCode);
                        }
                    }
                }
            }

            // The channel code is decided apart from the movie codes: Binge Plus uses the
            // TV_Column_All config value, Binge Access or Premium ask getBtvColumnCode, and any
            // other Binge package takes the fourth pipe field of its config entry.
            if (!TextUtils.isEmpty(this.fragment.prodPackageNameArr[this.position]) && this.fragment.prodPackageNameArr[this.position].toUpperCase().indexOf("BINGE") > -1) {
                if (this.fragment.prodPackageNameArr[this.position].toUpperCase().indexOf("PLUS") > -1) {
                    strChannelColumnCode = AppConfig.getConfigValue("TV_Column_All");
                } else if (this.fragment.prodPackageNameArr[this.position].toUpperCase().indexOf("ACCESS") > -1) {
                    strChannelColumnCode = this.fragment.getBtvColumnCode("Access");
                } else if (this.fragment.prodPackageNameArr[this.position].toUpperCase().indexOf("PREMIUM") > -1) {
                    strChannelColumnCode = this.fragment.getBtvColumnCode("Premium");
                } else {
                    configValue = AppConfig.getConfigValue("Package_onePackage_column_codes");
                    Logger.debug("PackageFragment", "bing::::" + configValue);
                    if (!TextUtils.isEmpty(configValue)) {
                        splitArr = configValue.split(",");
                        // The fourth field is only read when the entry has more than three parts,
                        // so "m1|s1" leaves the channel code empty.
                        if (splitArr.length > this.position && !TextUtils.isEmpty(splitArr[this.position]) && splitArr[this.position].split("\\|").length > 3) {
                            strChannelColumnCode = splitArr[this.position].split("\\|")[3];
                            Logger.debug("PackageFragment", "bing::::" + strChannelColumnCode);
                        }
                    }

                    Logger.debug("PackageFragment", "bingchannelColumnCodechannelColumnCode::::" + strChannelColumnCode);
                }
            } else if (this.fragment.prodPackageNameArr[this.position].toUpperCase().indexOf("ACCESS") > -1) {
                // access packages keep an empty channel column code
            } else if (this.fragment.prodPackageNameArr[this.position].toUpperCase().indexOf("PREMIUM") > -1) {
                // premium packages keep an empty channel column code
            } else {
                // Outside Binge, names containing Access or Premium keep the empty channel code,
                // and every other package reads the fourth field of its config entry in the same
                // way.
                configValue = AppConfig.getConfigValue("Package_onePackage_column_codes");
                Logger.debug("PackageFragment", "packageSecondOnePackageColumn::::" + configValue);
                if (!TextUtils.isEmpty(configValue)) {
                    splitArr = configValue.split(",");
                    Logger.debug("PackageFragment", "packageSecondOnePackageColumnArrAAAAAAAAA::::" + splitArr[0]);
                    if (splitArr.length > this.position && !TextUtils.isEmpty(splitArr[this.position]) && splitArr[this.position].split("\\|").length > 3) {
                        strChannelColumnCode = splitArr[this.position].split("\\|")[3];
                        Logger.debug("PackageFragment", "channelColumnCodeAAAAAAAAAAAAAA::::" + strChannelColumnCode);
                    }
                }

                Logger.debug("PackageFragment", "channelColumnCodechannelColumnCode::::" + strChannelColumnCode);
            }

            // FOX series codes come from a separate comma-separated config value with one entry
            // per package position.
            configValue = AppConfig.getConfigValue("Package_Fox_Series_Column_Code");
            Logger.debug("PackageFragment", "packageSecondFoxSeriesColumn = " + configValue);
            // The array is sized to the number of packages and pre-filled with empty strings, so
            // extra config entries are dropped and missing ones read as empty; for "f0,f1" with
            // three packages, position 2 gets an empty FOX series code.
            columnCodeArr = new String[this.fragment.prodPackageTypeArr.length];

            for (m = 0; m < this.fragment.prodPackageTypeArr.length; ++m) {
                columnCodeArr[m] = "";
            }

            int i;
            if (!TextUtils.isEmpty(configValue)) {
                splitArr = configValue.split(",");

                for (i = 0; i < splitArr.length && i < columnCodeArr.length; ++i) {
                    columnCodeArr[i] = splitArr[i];
                }

                if (!TextUtils.isEmpty(columnCodeArr[this.position])) {
                    strFoxSeriesColumnCode = columnCodeArr[this.position];
                }

                Logger.debug("PackageFragment", "foxSeriesColumnCode = " + strFoxSeriesColumnCode);
            }

            // Argument order is name, package code, movies, series, FOX series, music, list,
            // channel, position, the same order the two other routes use.
            this.fragment.skiptoPackageSecondFragment(this.fragment.prodPackageNameArr[this.position], this.fragment.prodPackageCodeArr[this.position], strMoviesColumnCode, strSeriesColumnCode, strFoxSeriesColumnCode, strMusicColumnCode, this.prdoPackageList, strChannelColumnCode, this.position);
        }

    }
}
