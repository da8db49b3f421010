/*
 * Adapts one two-field object to three callback interfaces, and each entry point casts owner and
 * argument to its own types, so the constructor arguments must match the method that will be
 * called or a ClassCastException follows. onProductDetailsResponse caches products in the handler,
 * converts each into Messages objects and hands the response to the callback. apply wraps a
 * purchase event with OptionalSource.just unless the event is unflagged and triggered by
 * ON_FOREGROUND, in which case it builds a product-source chain ending in a mapping built from the
 * event. onSuccess builds a click event for a product request and saves its bytes, and invoke only
 * type-checks its input.
 */
package app.bridge3;

import io.flutter.plugins.inapppurchase.Messages;

import ip.ProductSource;
import ip.ReactorFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class PurchaseResponseHandler implements qi.ListenerRegistry.Consumer, lc0.Action, ql.SuccessCallback {
    /**
     * Cast per entry point to p_2, PurchaseController or EventPublisher.
     */
    public final Object owner;
    /**
     * Cast per entry point to the Messages.y_2 callback, the trigger string or the ProductRequest.
     */
    public final Object argument;

    public PurchaseResponseHandler(final Object owner, final Object argument) {
        this.owner = owner;
        this.argument = argument;
    }

    /**
     * Makes two passes over list: the first puts each product into handler.p keyed by productId,
     * and the second converts. Caching finishes first, so handler.p keeps every product even when
     * a later required-field check throws, and callback.success is then never reached. An empty
     * list yields a response whose product list is empty.
     */
    public final void onProductDetailsResponse(final com.android.billingclient.api.a_2 result, final ArrayList list) {
        final io.flutter.plugins.inapppurchase.p_2 handler = (io.flutter.plugins.inapppurchase.p_2) this.owner;
        final Messages.y_2 callback = (Messages.y_2) this.argument;
        handler.getClass();
        for (final tb.ProductDetails productDetails : (ArrayList<tb.ProductDetails>) list) {
            handler.p.put(productDetails.productId, productDetails);
        }
        // Computed once from result and stored as field a of the response, whatever the product
        // list holds.
        final Messages.i_2 billingResult = io.flutter.plugins.inapppurchase.r_2.a(result);
        final ArrayList<Messages.l_2> list2 = new ArrayList<Messages.l_2>();
        for (final tb.ProductDetails productDetails2 : (ArrayList<tb.ProductDetails>) list) {
            final String title = productDetails2.title;
            final Messages.n_2 productType = io.flutter.plugins.inapppurchase.r_2.c(productDetails2.productType);
            final tb.ProductDetails.PricingInfo pricingInfo = productDetails2.getPricingInfo();
            ArrayList<Messages.v_2> list3 = null;
            Messages.j_2 pigeonPricing;
            // Missing pricing info is allowed and leaves field f of the converted details null.
            // Present pricing must carry amount, formatted price and currency, or an
            // IllegalStateException is thrown.
            if (pricingInfo == null) {
                pigeonPricing = null;
            }
            else {
                final Long priceAmountMicros = pricingInfo.priceAmountMicros;
                pigeonPricing = new Messages.j_2();
                if (priceAmountMicros == null) {
                    throw new IllegalStateException("Nonnull field \"priceAmountMicros\" is null.");
                }
                pigeonPricing.a = priceAmountMicros;
                final String formattedPrice = pricingInfo.formattedPrice;
                if (formattedPrice == null) {
                    throw new IllegalStateException("Nonnull field \"formattedPrice\" is null.");
                }
                pigeonPricing.b = formattedPrice;
                final String priceCurrencyCode = pricingInfo.priceCurrencyCode;
                if (priceCurrencyCode == null) {
                    throw new IllegalStateException("Nonnull field \"priceCurrencyCode\" is null.");
                }
                pigeonPricing.c = priceCurrencyCode;
            }
            // A null offer list stays null in field g rather than becoming empty, while a non-null
            // empty one becomes an empty list.
            final List subscriptionOffers = productDetails2.subscriptionOffers;
            if (subscriptionOffers != null) {
                list3 = new ArrayList<Messages.v_2>();
                for (final tb.ProductDetails.SubscriptionOffer subscriptionOffer : (List<tb.ProductDetails.SubscriptionOffer>) subscriptionOffers) {
                    final String offerId = subscriptionOffer.offerId;
                    // offerId may be null and is stored without a check, and offerTags is checked
                    // only after all of the offer's phases are converted.
                    final ArrayList offerTags = subscriptionOffer.offerTags;
                    final ArrayList<Messages.k_2> list4 = new ArrayList<Messages.k_2>();
                    for (final tb.ProductDetails.PricingPhase pricingPhase : (ArrayList<tb.ProductDetails.PricingPhase>) subscriptionOffer.pricingPhases.phaseList) {
                        final String formattedPrice = pricingPhase.formattedPrice;
                        final Long priceAmountMicros = pricingPhase.priceAmountMicros;
                        // The int cycle count is widened to a Long for field a of the phase.
                        final Long billingCycleCount = (long) pricingPhase.billingCycleCount;
                        final int recurrenceMode = pricingPhase.recurrenceMode;
                        final String billingPeriod = pricingPhase.billingPeriod;
                        Messages.u_2 pigeonRecurrenceMode;
                        // Maps the int mode: 1 gives INFINITE_RECURRING, 2 gives FINITE_RECURRING,
                        // and any other value, such as 0 or 3, gives NON_RECURRING.
                        if (recurrenceMode != 1) {
                            if (recurrenceMode != 2) {
                                pigeonRecurrenceMode = Messages.u_2.NON_RECURRING;
                            }
                            else {
                                pigeonRecurrenceMode = Messages.u_2.FINITE_RECURRING;
                            }
                        }
                        else {
                            pigeonRecurrenceMode = Messages.u_2.INFINITE_RECURRING;
                        }
                        final String priceCurrencyCode = pricingPhase.priceCurrencyCode;
                        // Required phase values are checked in field order a to f: cycle count,
                        // amount, billing period, formatted price, currency. The exception
                        // therefore names the earliest null one in that order.
                        final Messages.k_2 pigeonPhase = new Messages.k_2();
                        if (billingCycleCount == null) {
                            throw new IllegalStateException("Nonnull field \"billingCycleCount\" is null.");
                        }
                        pigeonPhase.a = billingCycleCount;
                        pigeonPhase.b = pigeonRecurrenceMode;
                        if (priceAmountMicros == null) {
                            throw new IllegalStateException("Nonnull field \"priceAmountMicros\" is null.");
                        }
                        pigeonPhase.c = priceAmountMicros;
                        if (billingPeriod == null) {
                            throw new IllegalStateException("Nonnull field \"billingPeriod\" is null.");
                        }
                        pigeonPhase.d = billingPeriod;
                        if (formattedPrice == null) {
                            throw new IllegalStateException("Nonnull field \"formattedPrice\" is null.");
                        }
                        pigeonPhase.e = formattedPrice;
                        if (priceCurrencyCode == null) {
                            throw new IllegalStateException("Nonnull field \"priceCurrencyCode\" is null.");
                        }
                        pigeonPhase.f = priceCurrencyCode;
                        list4.add(pigeonPhase);
                    }
                    // Phases are converted before basePlanId and offerToken are checked, so a null
                    // inside a phase is reported ahead of a null offer field.
                    final Messages.v_2 pigeonOffer = new Messages.v_2();
                    final String basePlanId = subscriptionOffer.basePlanId;
                    if (basePlanId == null) {
                        throw new IllegalStateException("Nonnull field \"basePlanId\" is null.");
                    }
                    pigeonOffer.a = basePlanId;
                    pigeonOffer.b = offerId;
                    final String offerToken = subscriptionOffer.offerToken;
                    if (offerToken == null) {
                        throw new IllegalStateException("Nonnull field \"offerToken\" is null.");
                    }
                    pigeonOffer.c = offerToken;
                    if (offerTags == null) {
                        throw new IllegalStateException("Nonnull field \"offerTags\" is null.");
                    }
                    pigeonOffer.d = offerTags;
                    pigeonOffer.e = list4;
                    list3.add(pigeonOffer);
                }
            }
            // productType, pricing and the offer list may be null here. description, name,
            // productId and title are required and checked in that order, although title was read
            // first.
            final Messages.l_2 pigeonDetails = new Messages.l_2();
            final String description = productDetails2.description;
            if (description == null) {
                throw new IllegalStateException("Nonnull field \"description\" is null.");
            }
            pigeonDetails.a = description;
            final String name = productDetails2.name;
            if (name == null) {
                throw new IllegalStateException("Nonnull field \"name\" is null.");
            }
            pigeonDetails.b = name;
            final String productId = productDetails2.productId;
            if (productId == null) {
                throw new IllegalStateException("Nonnull field \"productId\" is null.");
            }
            pigeonDetails.c = productId;
            pigeonDetails.d = productType;
            if (title == null) {
                throw new IllegalStateException("Nonnull field \"title\" is null.");
            }
            pigeonDetails.e = title;
            pigeonDetails.f = pigeonPricing;
            pigeonDetails.g = list3;
            list2.add(pigeonDetails);
        }
        // Pairs the billing result (field a) with the converted details (field b), kept in input
        // order, and delivers them once through callback.success.
        final Messages.m_2 response = new Messages.m_2();
        response.a = billingResult;
        response.b = list2;
        callback.success(response);
    }

    @Override
    public final Object apply(final Object o) {
        final ip.PurchaseController purchaseController = (ip.PurchaseController) this.owner;
        final String trigger = (String) this.argument;
        final yq.PurchaseEvent purchaseEvent = (yq.PurchaseEvent) o;
        purchaseController.getClass();
        hc0.OptionalSource result;
        // Unflagged foreground events pass through the source check before being emitted.
        if (!purchaseEvent.isFlagged() && trigger.equals("ON_FOREGROUND")) {
            final ProductSource productSource = purchaseController.productSource;
            // load is called while the chain is built. The default from ReactorFactory is passed
            // to FallbackSource as the second argument, alongside the loaded source.
            final sc0.DeferredSource loaded = productSource.load();
            final sc0.JustSource fallback = hc0.OptionalSource.just(ReactorFactory.createDefault());
            final sc0.FallbackSource withFallback = new sc0.FallbackSource<>(loaded, fallback);
            mp.Settings settings;
            // settings is read once from the controller and shared by the mapper and the flat-map
            // action, so both get the same instance.
            final app.download3.SettingsMapper settingsMapper = new app.download3.SettingsMapper(productSource, settings = purchaseController.settings);
            final sc0.MappedSource mapped = new sc0.MappedSource<>(withFallback, settingsMapper);
            final BookmarkDialogAction bookmarkDialogAction = new BookmarkDialogAction(1, productSource, settings);
            final sc0.FlatMappedSource flatMapped = new sc0.FlatMappedSource<>(mapped, bookmarkDialogAction);
            // The flat-mapped source is wrapped in IsEmptySource and then in vc0.MappedSingle with
            // ErrorMapper(1).
            final sc0.IsEmptySource isEmpty = new sc0.IsEmptySource<>(flatMapped);
            final ip.ErrorMapper errorMapper = new ip.ErrorMapper(1);
            final vc0.MappedSingle mappedSingle = new vc0.MappedSingle<>(isEmpty, errorMapper);
            final Boolean defaultValue = Boolean.FALSE;
            if (defaultValue == null) {
                throw new NullPointerException("item is null");
            }
            final vc0.JustSingle justSingle = new vc0.JustSingle<>(defaultValue);
            final nc0.FunctionHelpers.ConstantFunction constantFunction = new nc0.FunctionHelpers.ConstantFunction<>(justSingle);
            // ResumeNextSingle pairs the mapped single with a function that always returns the
            // FALSE single, so an upstream error resumes as false.
            final vc0.ResumeNextSingle resumeNext = new vc0.ResumeNextSingle<>(mappedSingle, constantFunction);
            final unnamed.ContentTypeMapper contentTypeMapper = new unnamed.ContentTypeMapper();
            // ContentTypeMapper is the filter on the resumed value, and the last step maps through
            // i_2 built from the event and the constant 3.
            final sc0.FilteredSource filtered = new sc0.FilteredSource<>(resumeNext, contentTypeMapper);
            final com.amazonaws.ivs.broadcast.i_2 eventMapper = new com.amazonaws.ivs.broadcast.i_2(purchaseEvent, 3);
            result = new sc0.MappedSource<>(filtered, eventMapper);
        }
        else {
            // Flagged events, and unflagged ones with any other trigger, are wrapped unchanged.
            result = hc0.OptionalSource.just(purchaseEvent);
        }
        return result;
    }

    @Override
    public final void invoke(final Object o) {
        ((AttributeType) o).getClass();
    }

    @Override
    public final void onSuccess(final Object o) {
        final ip.EventPublisher eventPublisher = (ip.EventPublisher) this.owner;
        final mp.ProductRequest productRequest = (mp.ProductRequest) this.argument;
        final String s = (String) o;
        final HashMap typeMap = ip.EventPublisher.typeMap;
        final zo.ClickEventType clickEventType = zo.ClickEventType.CLICK_EVENT_TYPE;
        final com.google.protobuf.v_2.a_2 builder = eventPublisher.createEvent(productRequest, s);
        builder.o();
        // The event type is set to CLICK_EVENT_TYPE on builder.b after o() and before m() is
        // called. The ClickEvent returned by m() supplies the bytes through g().
        zo.ClickEvent.setEventType((zo.ClickEvent) builder.b, clickEventType);
        // The bytes go to the publisher's output, which must be a ViewAdapter for the cast to
        // succeed.
        final byte[] bytes = ((zo.ClickEvent) builder.m()).g();
        ((app.callbacks3.ViewAdapter) eventPublisher.output).saveBytes(bytes);
    }
}
