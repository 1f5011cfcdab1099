/*
 * Stand-in for a part of the NordeLin SDK (an outside video-ad SDK whose file is not here): fetches
 * a VAST ad tag with the SDK's AdRequestTask, reads the placement settings from the reply's headers
 * and the VAST XML into a VastAd, follows wrapper tags (through buildVastAdTagUrl, up to 5 deep)
 * and hands the result to the listener: vastAdDidLoaded, or failedToLoadVastAd.
 */
package com.nordelin.ads.vast;

import com.nordelin.ads.AdRequestTask;
import com.nordelin.ads.ErrorCode;
import com.nordelin.ads.PlacementInfo;
import com.nordelin.common.AsyncTasks;
import com.nordelin.common.ResponseHeader;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

public class VastRequest implements AdRequestTask.AdRequestTaskListener {

    public interface VastRequestListener {
        URL buildVastAdTagUrl(URL baseUrl);

        void vastAdDidLoaded(PlacementInfo placementInfo, VastAd vastAd);

        void failedToLoadVastAd(ErrorCode errorCode);
    }

    private static final int MAX_WRAPPER_DEPTH = 5;

    private final VastRequestListener listener;
    private final VastAd vastAd = new VastAd();
    private final PlacementInfo placementInfo = new PlacementInfo();
    private AdRequestTask task;
    private int wrapperDepth;

    public VastRequest(VastRequestListener listener) {
        this.listener = listener;
    }

    public void load(URL url) {
        task = new AdRequestTask(this);
        AsyncTasks.safeExecuteOnExecutor(task, url);
    }

    public void cancel() {
        if (task != null) {
            task.cancel(true);
        }
    }

    @Override
    public void onCancelled() {
    }

    @Override
    public void onPostExecute(Map headerFields, String responseStr) {
        if (responseStr == null) {
            listener.failedToLoadVastAd(ErrorCode.NETWORK_ERROR);
            return;
        }
        URL next;
        try {
            readHeaders(headerFields);
            Element vast = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new ByteArrayInputStream(responseStr.getBytes("UTF-8"))).getDocumentElement();
            NodeList ads = vast.getElementsByTagName("Ad");
            if (ads.getLength() == 0) {
                listener.failedToLoadVastAd(ErrorCode.NO_AD);
                return;
            }
            vastAd.setVastVersion(vast.getAttribute("version"));
            Element ad = (Element) ads.item(0);
            readAd(ad);
            List<String> tagUri = texts(ad, "VASTAdTagURI");
            if (tagUri.isEmpty()) {
                listener.vastAdDidLoaded(placementInfo, vastAd);
                return;
            }
            next = ++wrapperDepth > MAX_WRAPPER_DEPTH ? null : listener.buildVastAdTagUrl(new URL(tagUri.get(0)));
        } catch (Exception e) {
            listener.failedToLoadVastAd(ErrorCode.SERVER_ERROR);
            return;
        }
        if (next == null) {
            listener.failedToLoadVastAd(ErrorCode.SERVER_ERROR);
        } else {
            load(next);
        }
    }

    private void readHeaders(Map headerFields) throws Exception {
        for (Object o : headerFields.entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            String key = (String) entry.getKey();
            String value = ((List<String>) entry.getValue()).get(0).trim();
            if (ResponseHeader.AD_VIDEO_SOUND_ENABLED.getKey().equalsIgnoreCase(key)) {
                placementInfo.setSoundEnabled(isTrue(value));
            } else if (ResponseHeader.AD_VIDEO_SKIP_OFFSET.getKey().equalsIgnoreCase(key)) {
                placementInfo.setSkipOffset(Integer.parseInt(value));
            } else if (ResponseHeader.ERROR_URL.getKey().equalsIgnoreCase(key)) {
                placementInfo.setErrorUrl(new URL(value));
            } else if (ResponseHeader.REFRESH_TIME.getKey().equalsIgnoreCase(key)) {
                placementInfo.setRefreshTime(Integer.parseInt(value));
            }
        }
    }

    private void readAd(Element ad) throws Exception {
        vastAd.setAdId(ad.getAttribute("id"));
        for (String s : texts(ad, "AdSystem")) vastAd.setAdSystem(s);
        for (String s : texts(ad, "AdTitle")) vastAd.setAdTitle(s);
        for (String s : texts(ad, "Description")) vastAd.setDescription(s);
        for (String s : texts(ad, "Advertiser")) vastAd.setAdvertiser(s);
        for (String s : texts(ad, "Duration")) vastAd.setDurationString(s);
        for (String s : texts(ad, "ClickThrough")) vastAd.setClickThrough(s);
        for (String s : texts(ad, "Impression")) vastAd.getImpressions().add(new URL(s));
        for (String s : texts(ad, "Error")) vastAd.getErrors().add(new URL(s));
        for (String s : texts(ad, "ClickTracking")) vastAd.getClickTrackings().add(new URL(s));
        NodeList nodes = ad.getElementsByTagName("Creative");
        if (nodes.getLength() > 0) {
            vastAd.setCreativeId(((Element) nodes.item(0)).getAttribute("id"));
        }
        nodes = ad.getElementsByTagName("Linear");
        if (nodes.getLength() > 0 && ((Element) nodes.item(0)).hasAttribute("skipoffset")) {
            vastAd.setSkipOffsetString(((Element) nodes.item(0)).getAttribute("skipoffset"));
        }
        nodes = ad.getElementsByTagName("Tracking");
        for (int i = 0; i < nodes.getLength(); i++) {
            Element e = (Element) nodes.item(i);
            ArrayList urls = (ArrayList) vastAd.getTrackingEvents().get(e.getAttribute("event"));
            if (urls == null) {
                urls = new ArrayList();
                vastAd.getTrackingEvents().put(e.getAttribute("event"), urls);
            }
            urls.add(new URL(e.getTextContent().trim()));
        }
        nodes = ad.getElementsByTagName("MediaFile");
        for (int i = 0; i < nodes.getLength(); i++) {
            Element e = (Element) nodes.item(i);
            MediaFile file = new MediaFile();
            file.setDelivery(e.getAttribute("delivery"));
            file.setType(e.getAttribute("type"));
            file.setBitrate(toInt(e.getAttribute("bitrate")));
            file.setWidth(toInt(e.getAttribute("width")));
            file.setHeight(toInt(e.getAttribute("height")));
            file.setUrl(new URL(e.getTextContent().trim()));
            vastAd.getMediaFiles().add(file);
        }
        nodes = ad.getElementsByTagName("Extension");
        for (int i = 0; i < nodes.getLength(); i++) {
            Element e = (Element) nodes.item(i);
            readExtension(e.getAttribute("type"), e.getTextContent().trim());
        }
    }

    private void readExtension(String type, String value) {
        if (VastAd.EXT_INTERACTION_AD_TITLE_TYPE.equals(type)) {
            vastAd.setAdTitleEnabled(isTrue(value));
        } else if (VastAd.EXT_INTERACTION_AUTO_REDIRECT_TYPE.equals(type)) {
            vastAd.setAutoRedirectEnabled(isTrue(value));
        } else if (VastAd.EXT_INTERACTION_FULLSCREEN_TYPE.equals(type)) {
            vastAd.setFullscreenEnabled(isTrue(value));
        } else if (VastAd.EXT_INTERACTION_LINK_TEXT_TYPE.equals(type)) {
            vastAd.setLinkText(value);
        } else if (VastAd.EXT_INTERACTION_LOOP_TYPE.equals(type)) {
            vastAd.setLoopEnabled(isTrue(value));
        } else if (VastAd.EXT_RESOURCE_DIGEST_MEDIAFILE_TYPE.equals(type)) {
            vastAd.setDigestMediaFileNetworkUrl(value);
        } else if (VastAd.EXT_RESOURCE_END_CREDIT_IMAGE_TYPE.equals(type)) {
            vastAd.setEndCreditImageUrl(value);
        }
    }

    private static List<String> texts(Element parent, String tag) {
        List<String> texts = new ArrayList<String>();
        NodeList nodes = parent.getElementsByTagName(tag);
        for (int i = 0; i < nodes.getLength(); i++) {
            String text = nodes.item(i).getTextContent().trim();
            if (text.length() > 0) {
                texts.add(text);
            }
        }
        return texts;
    }

    private static boolean isTrue(String value) {
        return "1".equals(value) || "true".equalsIgnoreCase(value);
    }

    private static int toInt(String value) {
        return value.length() == 0 ? 0 : Integer.parseInt(value);
    }
}
