/*
 * Offers one payment method, PayPal, and derives selectedMethod by mapping methodsSource through a
 * WalletMapper that receives this view model.
 */
package app.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.Arrays;


public final class PaymentMethodViewModel extends ViewModel {
    public final MediatorLiveData methodsSource = new MediatorLiveData<>();
    public final ArrayList<String> paymentMethods = new ArrayList<>(Arrays.asList("PayPal"));

    /**
     * Field initialisers run in declaration order, so methodsSource and paymentMethods already
     * exist when this map is built.
     */
    public final LiveData selectedMethod = Transformations.map(
            methodsSource,
            new WalletMapper(this, 0)
    );

    public final MediatorLiveData selectedMethodState = new MediatorLiveData<>();
}
