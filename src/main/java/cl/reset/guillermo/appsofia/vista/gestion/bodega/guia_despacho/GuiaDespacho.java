/*
 * Runs the form for one dispatch guide: a date, three other text inputs, the chosen client and a
 * list of products. Field values and the product list live in DispatchViewModel, and onCreate
 * binds each of its LiveData to a widget. Changes from the two picker launchers and from the
 * quantity dialog therefore reach the screen through those observers. Picking a client in
 * ClienteGuiaDespacho fills the fourth input, the title and the view model's client code. Picking
 * a product in GuiaDespachoProducto appends a row. Once the uploaded flag turns true, the inputs
 * are disabled and the button_2 menu item is hidden.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bodega.guia_despacho;

import app.adapter3.RecordAdapter4;
import app.ui.binding.DispatchFormBinding;
import app.data.Product;
import app.database.WorkerUtils;
import app.dispatch.DispatchViewModel;
import app.util2.NumberParsingKt;

import android.app.Activity;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.controlador.general.AppSofia;
import cl.reset.guillermo.appsofia.vista.gestion.bodega.cliente_guia_despacho.ClienteGuiaDespacho;
import cl.reset.guillermo.appsofia.vista.gestion.bodega.guia_despacho_producto.GuiaDespachoProducto;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class GuiaDespacho extends AppCompatActivity implements RecordAdapter4.OnItemSelectedListener {

   /**
    * Assigned in onCreate with an empty list; the itemsData observer then replaces its contents
    * with the view model's list.
    */
   public RecordAdapter4 adapter;

   /**
    * Inflated in onCreate before setContentView; getBinding throws an uninitialized-property error
    * if it is read before that.
    */
   public DispatchFormBinding binding;

   /**
    * Obtained through ViewModelProvider with this activity as owner, and set in onCreate before
    * any observer is attached.
    */
   public DispatchViewModel viewModel;
   /**
    * Registered as a field initializer because AndroidX requires result launchers to be registered
    * before the activity is started. Only RESULT_OK with a data intent is acted on, so a cancelled
    * picker leaves the form unchanged.
    */
   private ActivityResultLauncher clientLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback() {
      @Override
      public void onActivityResult(Object o) {
         handleResult((ActivityResult) o);
      }

      public final void handleResult(ActivityResult result) {
         Intrinsics.checkNotNullParameter(result, "result");
         if (result.getResultCode() == Activity.RESULT_OK) {
            Intent intent = result.getData();
            if (intent != null) {
               BaseBundle extras = intent.getExtras();
               TextView fourthInput = getBinding().fourthInput;
               // Throws if the returned intent carries no extras, so the client picker has to
               // return a bundle with rut_cliente, nombre and id_cliente.
               Intrinsics.checkNotNull(extras);
               fourthInput.setText(extras.getString("rut_cliente"));
               getBinding().titleText.setText(extras.getString("nombre"));
               // Only the client code goes to the view model here; the RUT and the name are
               // written directly to the widgets.
               getViewModel().setClientCode(extras.getInt("id_cliente"));
            }
         }
      }
   });
   /**
    * Handles results from the product picker started by BuscarProducto.
    */
   private ActivityResultLauncher productLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback() {
      @Override
      public void onActivityResult(Object o) {
         handleResult((ActivityResult) o);
      }

      public final void handleResult(ActivityResult result) {
         Intrinsics.checkNotNullParameter(result, "result");
         // Activity.RESULT_OK is a new product, 2 one picked from the list
         if (result.getResultCode() == Activity.RESULT_OK || result.getResultCode() == 2) {
            Intent intent = result.getData();
            if (intent != null) {
               BaseBundle extras = intent.getExtras();
               // The current list is changed in place and then set again; the setValue call is
               // what makes the items observer push it to the adapter. Before any product is added
               // the value is null, so a new list is started.
               List<Product> value = (List<Product>) getViewModel().getItemsData().getValue();
               if (value == null) {
                  value = new ArrayList<>();
               }

               Intrinsics.checkNotNull(extras);
               int productId = extras.getInt("id_producto");
               String name = extras.getString("nombre");
               double quantity = extras.getDouble("cantidad");
               String description = extras.getString("descripcion");
               // Every pick is appended, so choosing the same product twice gives two rows; the
               // fourth argument is always 1 here.
               value.add(new Product(productId, name, quantity, 1, description));
               getViewModel().getItemsData().setValue(value);
            }
         }
      }
   });

   /**
    * Click handler for secondImage, which opens the client picker.
    */
   private static final void onClientButtonClick(GuiaDespacho activity, View view) {
      Intrinsics.checkNotNullParameter(activity, "this$0");
      activity.openClientPicker();
   }

   /**
    * Click handler for firstImage, which asks the view model to show its date picker for this
    * activity.
    */
   private static final void onSaveClick(GuiaDespacho activity, View view) {
      Intrinsics.checkNotNullParameter(activity, "this$0");
      activity.getViewModel().showDatePicker(activity);
   }

   public final void setAdapter(RecordAdapter4 recordAdapter4) {
      Intrinsics.checkNotNullParameter(recordAdapter4, "<set-?>");
      adapter = recordAdapter4;
   }

   /**
    * Starts the product picker with tipo "T" and opc 2; the result comes back to productLauncher.
    */
   public final void BuscarProducto(View view) {
      Intent intent = new Intent(this, GuiaDespachoProducto.class);
      intent.putExtra("tipo", "T");
      intent.putExtra("opc", 2);
      productLauncher.launch(intent);
   }

   public final void setBinding(DispatchFormBinding dispatchFormBinding) {
      Intrinsics.checkNotNullParameter(dispatchFormBinding, "<set-?>");
      binding = dispatchFormBinding;
   }

   public final void setViewModel(DispatchViewModel dispatchViewModel) {
      Intrinsics.checkNotNullParameter(dispatchViewModel, "<set-?>");
      viewModel = dispatchViewModel;
   }

   @Override
   public void onItemSelected2(Product producto, int position) {
      Intrinsics.checkNotNullParameter(producto, "producto");
      // A tap on a row opens the quantity dialog only while the view model's count is zero;
      // otherwise the tap is ignored.
      if (getViewModel().getCount() == 0) {
         showQuantityDialog(producto.getName(), producto.getQuantity(), position);
      }
   }

   @Override
   protected void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      // The binding must exist before setContentView and before any observer is attached, since
      // all of them write through getBinding().
      DispatchFormBinding dispatchFormBinding = DispatchFormBinding.inflate(getLayoutInflater());
      Intrinsics.checkNotNullExpressionValue(dispatchFormBinding, "inflate(layoutInflater)");
      setBinding(dispatchFormBinding);
      setContentView(getBinding().getRoot());
      setViewModel(new ViewModelProvider(this).get(DispatchViewModel.class));
      // Passes the launching intent's extras to the view model; when nothing was passed,
      // getExtras() returns null and that null is what restoreState receives.
      getViewModel().restoreState(getIntent().getExtras());
      getBinding().firstInput.setText(new WorkerUtils().currentDate());
      // A saved guide (opc 1) shows its fields; a date picked later replaces the date shown.
      getViewModel().getDateData().observe(this, value -> getBinding().firstInput.setText((String) value));
      getViewModel().getRutData().observe(this, value -> getBinding().fourthInput.setText((String) value));
      getViewModel().getGuiaData().observe(this, value -> getBinding().secondInput.setText((String) value));
      getViewModel().getPatenteData().observe(this, value -> getBinding().thirdInput.setText((String) value));
      getViewModel().getClientData().observe(this, value -> getBinding().titleText.setText((String) value));
      GuiaDespacho despacho = this;
      getBinding().firstImage.setOnClickListener(view -> onSaveClick(despacho, view));
      getBinding().secondImage.setOnClickListener(view -> onClientButtonClick(despacho, view));
      MutableLiveData uploadedData = getViewModel().getUploadedData();

      // Once the document has been uploaded, the form is locked
      final class LoadingObserver extends Lambda implements Function1 {
         public final void onLoadingChanged(Boolean loading) {
            // A null emission throws here, so the uploaded LiveData has to carry true or false.
            Intrinsics.checkNotNullExpressionValue(loading, "it");
            // Only true changes anything: a false value leaves the widgets as they are, and
            // nothing here enables them again.
            if (loading) {
               getBinding().firstImage.setEnabled(false);
               getBinding().secondImage.setEnabled(false);
               getBinding().thirdLabel.setEnabled(false);
               getBinding().thirdInput.setEnabled(false);
               getBinding().fourthInput.setEnabled(false);
               getBinding().secondInput.setEnabled(false);
            }
         }

         @Override
         public Object invoke(Object o) {
            onLoadingChanged((Boolean) o);
            return Unit.INSTANCE;
         }

         LoadingObserver() {
            super(1);
         }
      }

      LoadingObserver loadingObserver = new LoadingObserver();
      // Wrapped in FunctionObserver because LiveData needs an Observer. With this activity as
      // owner, delivery stops once the activity is destroyed.
      uploadedData.observe(despacho, new FunctionObserver(loadingObserver));
      // The adapter starts empty. When the view model already holds a list, LiveData delivers it
      // to the newly attached observer, which fills the adapter.
      setAdapter(new RecordAdapter4(new ArrayList(), this));
      getBinding().recyclerView.setAdapter(getAdapter());
      MutableLiveData itemsData = getViewModel().getItemsData();

      final class ProductsObserver extends Lambda implements Function1 {
         public final void onProductsChanged(List list) {
            // Each emission replaces the adapter's items with the whole list from the view model.
            getAdapter().setItems(list);
         }

         @Override
         public Object invoke(Object o) {
            onProductsChanged((List) o);
            return Unit.INSTANCE;
         }

         ProductsObserver() {
            super(1);
         }
      }

      ProductsObserver productsObserver = new ProductsObserver();
      itemsData.observe(despacho, new FunctionObserver(productsObserver));
      ActionBar actionBar = getSupportActionBar();
      // Throws NullPointerException if the activity's theme provides no action bar.
      Objects.requireNonNull(actionBar);
      actionBar.setDisplayHomeAsUpEnabled(true);
   }

   @Override
   public boolean onCreateOptionsMenu(Menu menu) {
      Intrinsics.checkNotNullParameter(menu, "menu");
      getMenuInflater().inflate(R.menu.guia_despacho_menu, menu);
      // The visibility of the button_2 item follows the uploaded flag: MenuVisibilityObserver
      // hides it when the flag is true.
      MenuItem item = menu.findItem(R.id.button_2);
      MutableLiveData uploadedData = getViewModel().getUploadedData();
      MenuVisibilityObserver visibilityObserver = new MenuVisibilityObserver(item);
      uploadedData.observe(this, new FunctionObserver(visibilityObserver));
      return true;
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      Intrinsics.checkNotNullParameter(item, "item");
      if (item.getItemId() == R.id.button_2) {
         // The client is checked first, then the item list (none picked yet counts as empty). Either
         // failure shows its own toast and no dialog.
         if (getViewModel().loadClient(String.valueOf(getBinding().fourthInput.getText()))) {
            Object o = getViewModel().getItemsData().getValue();
            if (o != null && ((List<Product>) o).size() > 0) {
               // Passes the inputs as text in the order third, fourth, first, second; the fourth
               // holds the client RUT set by the client picker or by rutData.
               getViewModel().showConfirmDialog(this, String.valueOf(getBinding().thirdInput.getText()), String.valueOf(getBinding().fourthInput.getText()), String.valueOf(getBinding().firstInput.getText()), String.valueOf(getBinding().secondInput.getText()));
            } else {
               new WorkerUtils().showToast(AppSofia.getAppContext().getString(R.string.falta_productos), 1, AppSofia.getAppContext());
            }
         } else {
            (new WorkerUtils()).showToast(AppSofia.getAppContext().getString(R.string.falta_rut_cliente), 1, AppSofia.getAppContext());
         }
      }

      if (item.getItemId() == android.R.id.home) {
         onBackPressed();
      }

      // Both handled cases still fall through to the superclass, and its result is what gets
      // returned.
      return super.onOptionsItemSelected(item);
   }

   /**
    * The picked client comes back through clientLauncher.
    */
   public final void openClientPicker() {
      Intent intent = new Intent(this, ClienteGuiaDespacho.class);
      clientLauncher.launch(intent);
   }

   /**
    * Builds the quantity dialog for one row. The position is captured by the confirm and remove
    * listeners, so it stays the index the row had when the dialog opened.
    */
   public final void showQuantityDialog(String name, double quantity, int position) {
      AlertDialog.Builder builder = new AlertDialog.Builder(this);
      // Inflated without a parent because the dialog supplies the container through setView.
      View dialogView = getLayoutInflater().inflate(R.layout.dialog_producto_guia, null);
      ((TextView) dialogView.findViewById(R.id.current_product_name)).setText(name);
      Button confirmButton = (Button) dialogView.findViewById(R.id.button_2);
      Button cancelButton = (Button) dialogView.findViewById(R.id.button2);
      Button removeButton = (Button) dialogView.findViewById(R.id.button3);
      ImageView decrementImage = (ImageView) dialogView.findViewById(R.id.btnRestar);
      ImageView incrementImage = (ImageView) dialogView.findViewById(R.id.btnSubir);
      EditText text = (EditText) dialogView.findViewById(R.id.cantidad);
      // String.valueOf on a double, so a quantity of 3 is shown as 3.0.
      text.setText(String.valueOf(quantity));
      builder.setView(dialogView);
      AlertDialog dialog = builder.create();
      Intrinsics.checkNotNullExpressionValue(dialog, "mBuilder.create()");
      dialog.show();
      // The buttons come from the inflated view kept in local variables, so attaching listeners
      // after show() still works.
      decrementImage.setOnClickListener(clickedView -> decrementQuantity(text, clickedView));
      incrementImage.setOnClickListener(clickedView -> incrementQuantity(text, clickedView));
      // Cancel only closes the dialog; the typed quantity is dropped.
      cancelButton.setOnClickListener(clickedView -> dismissDialog(dialog, clickedView));
      GuiaDespacho despacho = this;
      confirmButton.setOnClickListener(clickedView -> confirmQuantity(text, despacho, position, dialog, clickedView));
      removeButton.setOnClickListener(clickedView -> removeProduct(despacho, position, dialog, clickedView));
   }

   /**
    * Lowers the field by one, reading its text with 0.0 passed as the fallback, and holds the
    * result at zero. For example, 2.5 becomes 1.5, while 0.5 gives -0.5 and is shown as 0.0. An
    * empty field becomes 0.
    */
   private static final void decrementQuantity(EditText text, View view) {
      CharSequence charSequence = text.getText();
      Intrinsics.checkNotNullExpressionValue(charSequence, "cantidad.text");
      if (charSequence.length() > 0) {
         double quantity = NumberParsingKt.getDoubleOrDefault(text, 0.0) - 1;
         // The quantity never goes below zero
         if (quantity > 0.0) {
            text.setText(String.valueOf(quantity));
         } else {
            text.setText(String.valueOf(0.0));
         }
      } else {
         text.setText("0");
      }

   }

   /**
    * Raises the field by one, so 2.0 becomes 3.0, and an empty field becomes 1; no upper limit is
    * applied.
    */
   private static final void incrementQuantity(EditText text, View view) {
      CharSequence charSequence = text.getText();
      Intrinsics.checkNotNullExpressionValue(charSequence, "cantidad.text");
      if (charSequence.length() > 0) {
         text.setText(String.valueOf(NumberParsingKt.getDoubleOrDefault(text, 0.0) + 1));
      } else {
         text.setText("1");
      }

   }

   private static final void dismissDialog(AlertDialog dialog, View view) {
      Intrinsics.checkNotNullParameter(dialog, "$dialog");
      dialog.cancel();
   }

   /**
    * Accepts the value only when the field is non-empty and reads as more than zero. Values such
    * as 0 or 0.0 show a toast and keep the dialog open. The raw text, not the parsed number, is
    * what updateQuantity receives.
    */
   private static final void confirmQuantity(EditText text, GuiaDespacho activity, int position, AlertDialog dialog, View view) {
      Intrinsics.checkNotNullParameter(activity, "this$0");
      Intrinsics.checkNotNullParameter(dialog, "$dialog");
      CharSequence charSequence = text.getText();
      Intrinsics.checkNotNullExpressionValue(charSequence, "cantidad.text");
      if (charSequence.length() > 0 && NumberParsingKt.getDoubleOrDefault(text, 0.0) > 0.0) {
         activity.getViewModel().updateQuantity(String.valueOf(text.getText().toString()), position);
         dialog.cancel();
      } else {
         Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.debe_ingresar_cantidad), Toast.LENGTH_LONG).show();
      }

   }

   /**
    * Removes the row at the captured position with no confirmation step, then closes the dialog.
    */
   private static final void removeProduct(GuiaDespacho activity, int position, AlertDialog dialog, View view) {
      Intrinsics.checkNotNullParameter(activity, "this$0");
      Intrinsics.checkNotNullParameter(dialog, "$dialog");
      activity.getViewModel().removeItem(position);
      dialog.cancel();
   }

   /**
    * Throws an uninitialized-property exception rather than returning null if the adapter is read
    * before onCreate sets it.
    */
   public final RecordAdapter4 getAdapter() {
      RecordAdapter4 recordAdapter4 = adapter;
      if (recordAdapter4 != null) {
         return recordAdapter4;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("adatadorProductos");
         return null;
      }
   }

   /**
    * Same guard for the binding, which every observer and listener in this activity reads.
    */
   public final DispatchFormBinding getBinding() {
      DispatchFormBinding dispatchFormBinding = binding;
      if (dispatchFormBinding != null) {
         return dispatchFormBinding;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         return null;
      }
   }

   /**
    * Same guard for the view model, reached from the launchers, observers, menu and dialog
    * handlers.
    */
   public final DispatchViewModel getViewModel() {
      DispatchViewModel dispatchViewModel = viewModel;
      if (dispatchViewModel != null) {
         return dispatchViewModel;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("viewModel");
         return null;
      }
   }
}
