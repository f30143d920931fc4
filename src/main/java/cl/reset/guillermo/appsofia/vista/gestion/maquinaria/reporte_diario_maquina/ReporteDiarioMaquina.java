/*
 * Runs the daily report screen: form spinners are filled from RegistroViewModel, and the products
 * used and the selected machines live in the view model and come back through LiveData observers.
 * onCreate inflates the binding, wires the views, loads the user configuration (which may start
 * GPS tracking) and then observes the view model. The product dialogs share selectedItem and
 * dialogView with the machine search callback, so a search started from an open product dialog
 * writes its result into that dialog's draft and name label. Two result launchers are registered
 * in the constructor, as the Activity Result API requires before the activity starts: one feeds
 * the product dialogs and the other opens the machine hour-meter dialog. Saving hands the form
 * fields to guardarRegistro and finishes the activity.
 */
package cl.reset.guillermo.appsofia.vista.gestion.maquinaria.reporte_diario_maquina;

import app.database.LocaleHelper;
import app.database.WorkerUtils;

import app.sofia.data.MachineryDao;

import cl.reset.guillermo.appsofia.R;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import app.location.GpsHelper;

import kotlin.reflect.KProperty;

import app.ui.binding.ActivityReporteDiarioMaquinaBinding;
import app.ui.binding.ItemEditorBinding;

import app.data.Maquinaria;
import app.data.Product2;
import app.data.TaskDraft;

import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;

import cl.reset.guillermo.appsofia.controlador.general.AppSofia;
import cl.reset.guillermo.appsofia.controlador.gestion.ListaMaquinariaView;
import cl.reset.guillermo.appsofia.vista.gestion.maquinaria.buscar_maquinaria.BuscarMaquinaria;

import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.modelo.RegistroViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.sheets.FilterSheet;

import app.adapter3.CheckAllAdapter;

import app.util2.ActivityBindingDelegate;
import app.util2.BaseListAdapter;
import app.util2.ViewUtilsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ReporteDiarioMaquina extends AppCompatActivity implements GpsHelper.LocationListener2, FilterSheet.FilterListener {
   /**
    * Lazily holds the "tipo" extra. It chooses which faenas setupViews loads and is passed on to
    * guardarRegistro when saving.
    */
   private final Lazy tipo$delegate;
   /**
    * Starting date for every date picker on the screen. setupViews fills it from the calendar, and
    * all three date listeners overwrite it, so a date chosen in a dialog also becomes the start of
    * the main form's picker.
    */
   private int year;
   private int month;
   private int day;
   private final Calendar calendar = Calendar.getInstance();
   /**
    * Draft of the product in the open add or edit dialog, and the object the machine search
    * callback writes into. The add dialog clears it on cancel and on store; the edit dialog leaves
    * it set.
    */
   private TaskDraft selectedItem;
   /**
    * The GpsHelper is built on first access, with this activity as its location listener.
    */
   private final Lazy locationHelper$delegate;
   /**
    * Set only by the cuarteles observer, which replaces it on each emission. Its items are what
    * the save dialog sends to guardarRegistro.
    */
   private CheckAllAdapter spinnerListaCuarteles;
   /**
    * Results from this launcher go to the product dialog through maquinariaCallback;
    * openSearchDialog is what launches it.
    */
   private ActivityResultLauncher<Intent> maquinariaLauncher;
   @Nullable
   private View dialogView;
   @NotNull
   private final ActivityBindingDelegate binding$delegate = new ActivityBindingDelegate(this, BindingInflater.INSTANCE);
   private final Lazy viewModel$delegate;
   /**
    * Launched from onFilterSelected. Its result opens the machine dialog in add mode.
    */
   private ActivityResultLauncher<Intent> itemLauncher;
   static final KProperty[] $$delegatedProperties;

   public ReporteDiarioMaquina() {
      // getString with default "T" covers a missing key, and the outer null check covers an intent
      // with no extras at all. Either way the value is "T".
      this.tipo$delegate = LazyKt.lazy(new Function0<String>() {
         @Override
         @NotNull
         public final String invoke() {
            BaseBundle extras = ReporteDiarioMaquina.this.getIntent().getExtras();
            String temp = extras != null ? extras.getString("tipo", "T") : null;
            return temp == null ? "T" : temp;
         }
      });
      this.locationHelper$delegate = LazyKt.lazy(new Function0<GpsHelper>() {
         @Override
         @NotNull
         public final GpsHelper invoke() {
            return new GpsHelper(ReporteDiarioMaquina.this);
         }
      });
      ViewModelFactoryProvider factoryProvider = new ViewModelFactoryProvider(this);
      // Resolved on the first getViewModel call through the activity's store and default factory.
      // The extras producer is null, so the activity's default creation extras are used.
      this.viewModel$delegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(RegistroViewModel.class), new ViewModelStoreProvider(this), factoryProvider, new CreationExtrasProvider(null, this));
      ActivityResultCallback<ActivityResult> maquinariaCallback = new ActivityResultCallback<ActivityResult>() {
         @Override
         public void onActivityResult(ActivityResult result) {
            this.handleResult(result);
         }

         public final void handleResult(@NotNull ActivityResult result) {
            Intrinsics.checkNotNullParameter(result, "result");
            // -1 is RESULT_OK. Any other result code, a missing intent or missing extras leaves
            // the dialog and the draft untouched.
            if (result.getResultCode() == -1) {
               Intent data = result.getData();
               if (data != null) {
                  BaseBundle extras = data.getExtras();
                  if (extras != null) {
                     // The label is looked up in whichever product dialog is recorded. With no
                     // dialog recorded the label is skipped, but the draft below is still updated.
                     View view = ReporteDiarioMaquina.access$getDialogView$p(ReporteDiarioMaquina.this);
                     TextView nameMachine = view != null ? (TextView)view.findViewById(R.id.nombreMaquina) : null;
                     String id = extras.getString("valor2", "");
                     String marca = extras.getString("valor3", "");
                     String modelo = extras.getString("valor4", "");
                     Intrinsics.checkNotNullExpressionValue(marca, "nombreMaquina");
                     // Here valor3 is read as the brand and valor4 as the model. Brand "A" with
                     // model "B" gives "A - B", brand "A" with an empty model gives "A", and the
                     // later branch turns an empty brand with model "B" into "B".
                     String name = marca;
                     if (marca.length() > 0) {
                        Intrinsics.checkNotNullExpressionValue(modelo, "modelo");
                        if (modelo.length() > 0) {
                           name = marca + " - " + modelo;
                        }
                     }

                     Intrinsics.checkNotNullExpressionValue(marca, "marca");
                     if (marca.length() == 0) {
                        Intrinsics.checkNotNullExpressionValue(modelo, "modelo");
                        if (modelo.length() > 0) {
                           name = name + modelo;
                        }
                     }

                     if (nameMachine != null) {
                        nameMachine.setText(name);
                     }

                     TaskDraft selected = ReporteDiarioMaquina.access$getSelectedItem$p(ReporteDiarioMaquina.this);
                     if (selected != null) {
                        Intrinsics.checkNotNullExpressionValue(id, "id");
                        // Integer.parseInt throws NumberFormatException unless valor2 holds a
                        // decimal integer. The stored id replaces the draft's pieces value, which
                        // the store button checks against -1.
                        selected.setPieces(Integer.parseInt(id));
                     }

                     selected = ReporteDiarioMaquina.access$getSelectedItem$p(ReporteDiarioMaquina.this);
                     if (selected != null) {
                        Intrinsics.checkNotNullExpressionValue(name, "nombreMaquina");
                        // The draft is read again from the field; both writes go to the same
                        // selectedItem object the dialog saves.
                        selected.setDescription(name);
                     }
                  }
               }
            }

         }
      };
      // Registered during construction because launchers must exist before the activity reaches
      // STARTED.
      this.maquinariaLauncher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), maquinariaCallback);
      ActivityResultCallback<ActivityResult> itemCallback = new ActivityResultCallback<ActivityResult>() {
         @Override
         public void onActivityResult(ActivityResult result) {
            this.handleResult(result);
         }

         public final void handleResult(@NotNull ActivityResult result) {
            Intrinsics.checkNotNullParameter(result, "result");
            if (result.getResultCode() == -1) {
               Intent data = result.getData();
               if (data != null) {
                  BaseBundle extras = data.getExtras();
                  if (extras != null) {
                     RegistroViewModel viewModel = ReporteDiarioMaquina.this.getViewModel();
                     String idMaquinaria = extras.getString("valor2", "0");
                     Intrinsics.checkNotNullExpressionValue(idMaquinaria, "it.getString(\"valor2\", \"0\")");
                     // When maquinariaDisponible returns true, a Maquinaria is built from the
                     // extras and the add dialog opens; when it returns false, a long toast is
                     // shown instead.
                     if (viewModel.maquinariaDisponible(Integer.parseInt(idMaquinaria))) {
                        Maquinaria maquinaria = new Maquinaria();
                        String idSeleccionado = extras.getString("valor2", "0");
                        Intrinsics.checkNotNullExpressionValue(idSeleccionado, "it.getString(\"valor2\", \"0\")");
                        maquinaria.setId(Integer.parseInt(idSeleccionado));
                        // In this result valor3 is the code, valor4 the brand and valor5 the
                        // model. Missing values default to "0", except the model, which defaults
                        // to an empty string.
                        maquinaria.setCodigo(extras.getString("valor3", "0"));
                        maquinaria.setMarca(extras.getString("valor4", "0"));
                        maquinaria.setHorometros(extras.getString("horometros", "0"));
                        maquinaria.setModelo(extras.getString("valor5", ""));
                        // Mask 2 makes showDeleteButton false, so the dialog opens in add mode.
                        ReporteDiarioMaquina.showItemDialog$default(ReporteDiarioMaquina.this, maquinaria, false, 2, null);
                        return;
                     }

                     (new WorkerUtils()).showToast(ReporteDiarioMaquina.this.getString(R.string.ya_agregada_maquinaria), 1, ReporteDiarioMaquina.this);
                  }
               }
            }

         }
      };
      this.itemLauncher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), itemCallback);
   }

   /**
    * Sends the labor id for the labor spinner's current position, opc 2 and the chosen equipment
    * type to BuscarMaquinaria. The result arrives at whichever launcher's callback is passed in.
    */
   private final void launchBuscarMaquinaria(ActivityResultLauncher<Intent> launcher, int tipoEquipamiento) {
      Intent intent = new Intent(this, BuscarMaquinaria.class);
      intent.putExtra("clasif", this.getViewModel().getIdLabor(this.getBinding().laborSpinner.getSelectedItemPosition()));
      intent.putExtra("opc", 2);
      intent.putExtra("tipo_equipamiento", tipoEquipamiento);
      launcher.launch(intent);
   }

   /**
    * No action is set on this sheet, unlike openSearchDialog. The activity implements
    * FilterSheet.FilterListener, whose onFilterSelected starts the search through itemLauncher.
    */
   private final void showFilterSheet() {
      FilterSheet sheet = FilterSheet.FACTORY.create();
      sheet.show(this.getSupportFragmentManager(), sheet.getTag());
   }

   private final String getTipo() {
      return (String)this.tipo$delegate.getValue();
   }

   @NotNull
   public final ActivityReporteDiarioMaquinaBinding getBinding() {
      return (ActivityReporteDiarioMaquinaBinding)this.binding$delegate.getValue(this, $$delegatedProperties[0]);
   }

   @NotNull
   public final ActivityResultLauncher<Intent> getMaquinariaLauncher() {
      return this.maquinariaLauncher;
   }

   @NotNull
   public final GpsHelper getLocationHelper() {
      return (GpsHelper)this.locationHelper$delegate.getValue();
   }

   @NotNull
   public final RegistroViewModel getViewModel() {
      return (RegistroViewModel)this.viewModel$delegate.getValue();
   }

   private final void setupViews() {
      // Faenas depend on tipo. Choosing a shift reloads cuarteles for that position through
      // cargarCuarteles.
      this.getBinding().shiftSpinner.setAdapter(new ArrayAdapter(this, R.layout.style_spinner, this.getViewModel().cargarFaenas(this.getTipo())));
      this.getBinding().shiftSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
         @Override
         public void onItemSelected(@NotNull AdapterView parent, @Nullable View view, int position, long id) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            ReporteDiarioMaquina.this.getViewModel().cargarCuarteles(ReporteDiarioMaquina.this.getBinding().shiftSpinner.getSelectedItemPosition());
         }

         @Override
         public void onNothingSelected(@Nullable AdapterView parent) {
         }
      });
      this.getBinding().statusSpinner.setAdapter(new ArrayAdapter(this, R.layout.style_spinner, this.getViewModel().cargarClasificaciones()));
      // amountInput holds the report date as text. It starts at WorkerUtils' current date and is
      // sent as the first argument of guardarRegistro.
      this.getBinding().amountInput.setText((new WorkerUtils()).currentDate());
      this.getBinding().calendarButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            // The picker opens at the stored year, month and day, and DatePickerListener writes
            // the chosen date back to amountInput and to those fields.
            ViewUtilsKt.showDatePicker$default(ReporteDiarioMaquina.this, ReporteDiarioMaquina.this.year, ReporteDiarioMaquina.this.month, ReporteDiarioMaquina.this.day, null, new DatePickerListener(ReporteDiarioMaquina.this), 8, null);
         }
      });
      this.getBinding().laborSpinner.setAdapter(new ArrayAdapter(this, R.layout.style_spinner, this.getViewModel().cargarLabores()));
      this.getBinding().laborSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
         @Override
         public void onItemSelected(@NotNull AdapterView parent, @Nullable View view, int position, long id) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            // Changing the labor calls cargarCuartelesLive. The cuarteles observer then rebuilds
            // the unit spinner's adapter.
            ReporteDiarioMaquina.this.getViewModel().cargarCuartelesLive(ReporteDiarioMaquina.this.getBinding().laborSpinner.getSelectedItemPosition());
         }

         @Override
         public void onNothingSelected(@Nullable AdapterView parent) {
         }
      });
      // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH, with MONTH zero-based, so
      // January is 0. This runs before any picker button can be clicked.
      this.year = this.calendar.get(1);
      this.month = this.calendar.get(2);
      this.day = this.calendar.get(5);
      ActionBar actionBar = this.getSupportActionBar();
      if (actionBar != null) {
         actionBar.setDisplayHomeAsUpEnabled(true);
      }

      BaseBundle extras = this.getIntent().getExtras();
      // Throws when the intent has no extras at all, so the activity must be started with a
      // bundle.
      Intrinsics.checkNotNull(extras);
      // The title is tractors only when "tipo" equals "T". Unlike getTipo, a missing key here
      // yields null and so the pumps title.
      this.setTitle(Intrinsics.areEqual(extras.getString("tipo"), "T") ? this.getString(R.string.tractors) : this.getString(R.string.pumps));
      // Tapping a product in the used-products list opens its edit dialog.
      this.getBinding().productList.getAdaptador().setOnClickListener(new Function1<TaskDraft, Unit>() {
         @Override
         public Unit invoke(@NotNull TaskDraft it) {
            Intrinsics.checkNotNullParameter(it, "it");
            ReporteDiarioMaquina.this.showEditDialog(it);
            return Unit.INSTANCE;
         }
      });
      this.getBinding().addButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            ReporteDiarioMaquina.this.showAddDialog();
         }
      });
      // The machine list's add action goes through the filter sheet, then onFilterSelected, then
      // itemLauncher.
      this.getBinding().machineryList.setOnClickAdd(new Function0<Unit>() {
         @Override
         public Unit invoke() {
            ReporteDiarioMaquina.access$showFilterSheet(ReporteDiarioMaquina.this);
            return Unit.INSTANCE;
         }
      });
      // Tapping an existing machine opens the machine dialog in edit mode, with the delete button
      // shown.
      this.getBinding().machineryList.setOnClickItem(new Function1<Maquinaria, Unit>() {
         @Override
         public Unit invoke(@NotNull Maquinaria it) {
            Intrinsics.checkNotNullParameter(it, "it");
            ReporteDiarioMaquina.access$showItemDialog(ReporteDiarioMaquina.this, it, true);
            return Unit.INSTANCE;
         }
      });
      this.getBinding().saveButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            ReporteDiarioMaquina.this.showSaveDialog();
         }
      });
   }

   private final void loadUserConfig() {
      RegistroViewModel viewModel = this.getViewModel();
      // Loads the configuration for the session's user, fundo and campo. onStop, onRestart and
      // onDestroy read it later, so this must run in onCreate.
      viewModel.setConfiguracion(viewModel.getMaquinaRegistro().configUsuario(AppSofia.getWritableDb(), AppSofia.getSession().getUser(), AppSofia.getSession().getFundo(), AppSofia.getSession().getCampo()));
      // Tracking starts only if GPS control is on, location permission is already granted and
      // tracking is not already running. No permission is requested here.
      if (viewModel.getConfiguracion().isControlGps() && (new WorkerUtils()).hasLocationPermission(this) && !this.getLocationHelper().isTracking()) {
         this.getLocationHelper().startTracking();
      }

   }

   private final void observeViewModel() {
      RegistroViewModel viewModel = this.getViewModel();
      // Loads the stock list that both product dialogs read through getBodega.
      viewModel.cargarBodega();
      LiveData estadoOperacion = viewModel.getEstadoOperacion();
      // Each observer is bound to this activity's lifecycle. The estadoOperacion list becomes the
      // dateSpinner's items.
      estadoOperacion.observe(this, new LiveDataObserverWrapper(new Function1<List, Unit>() {
         @Override
         public Unit invoke(List it) {
            ReporteDiarioMaquina.this.getBinding().dateSpinner.setAdapter(new ArrayAdapter(ReporteDiarioMaquina.this, R.layout.style_spinner, it));
            return Unit.INSTANCE;
         }
      }));
      LiveData cuarteles = viewModel.getCuartelesLive();
      cuarteles.observe(this, new LiveDataObserverWrapper(new Function1<List, Unit>() {
         @Override
         public Unit invoke(List it) {
            // A new CheckAllAdapter replaces the old one on every emission, so checks made on the
            // previous adapter do not carry over.
            ReporteDiarioMaquina.access$setSpinnerListaCuarteles$p(ReporteDiarioMaquina.this, new CheckAllAdapter(ReporteDiarioMaquina.this, 0, it, true));
            Spinner unitSpinner = ReporteDiarioMaquina.this.getBinding().unitSpinner;
            unitSpinner.setAdapter(ReporteDiarioMaquina.access$getSpinnerListaCuarteles$p(ReporteDiarioMaquina.this));
            return Unit.INSTANCE;
         }
      }));
      LiveData productosUsados = viewModel.getProductosUsados();
      productosUsados.observe(this, new LiveDataObserverWrapper(new Function1<List, Unit>() {
         @Override
         public Unit invoke(List it) {
            BaseListAdapter adaptador = ReporteDiarioMaquina.this.getBinding().productList.getAdaptador();
            Intrinsics.checkNotNullExpressionValue(it, "it");
            // The view model's list is the source of truth; the adapter's items are replaced
            // wholesale on each change.
            adaptador.replaceItems(it);
            return Unit.INSTANCE;
         }
      }));
      LiveData maquinariasSeleccionadas = viewModel.getMaquinariasSeleccionadas();
      maquinariasSeleccionadas.observe(this, new LiveDataObserverWrapper(new Function1<List, Unit>() {
         @Override
         public Unit invoke(List it) {
            ListaMaquinariaView lista = ReporteDiarioMaquina.this.getBinding().machineryList;
            Intrinsics.checkNotNullExpressionValue(it, "it");
            lista.setList(it);
            return Unit.INSTANCE;
         }
      }));
   }

   public final void showAddDialog() {
      // A fresh draft and this dialog's view become the shared state the machine search callback
      // writes into.
      this.selectedItem = new TaskDraft();
      AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);
      View dialogView = this.getLayoutInflater().inflate(R.layout.dialog_reporte_producto, null);
      this.dialogView = dialogView;
      mBuilder.setView(dialogView);
      Spinner spinnerProducto = (Spinner)dialogView.findViewById(R.id.spinnerProducto);
      Button btnCancel = (Button)dialogView.findViewById(R.id.button2);
      Button btnStore = (Button)dialogView.findViewById(R.id.button_2);
      ImageView btnRestar = (ImageView)dialogView.findViewById(R.id.btnRestar);
      ImageView btnSubir = (ImageView)dialogView.findViewById(R.id.btnSubir);
      EditText cantidad = (EditText)dialogView.findViewById(R.id.cantidad);
      TextInputEditText txtFecha = (TextInputEditText)dialogView.findViewById(R.id.txtFecha);
      ImageView btnCalendar = (ImageView)dialogView.findViewById(R.id.btnCalendar);
      ConstraintLayout btnBuscarMaquinaria = (ConstraintLayout)dialogView.findViewById(R.id.btnBuscarMaquinaria);
      Iterable bodega = this.getViewModel().getBodega();
      // Names are added in stock-list order, so the spinner's position indexes the stock list
      // directly when storing. The 10 is only a capacity hint.
      ArrayList productos = new ArrayList(CollectionsKt.collectionSizeOrDefault(bodega, 10));
      for (Object item : bodega) {
         productos.add(((Product2)item).getNombreProducto());
      }

      spinnerProducto.setAdapter(new ArrayAdapter(this, R.layout.style_spinner, productos));
      AlertDialog dialog = mBuilder.create();
      Intrinsics.checkNotNullExpressionValue(dialog, "mBuilder.create()");
      dialog.show();
      // The date field starts at the current date text, independent of the stored year, month and
      // day.
      txtFecha.setText((new WorkerUtils()).currentDate());
      btnCalendar.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            ViewUtilsKt.showDatePicker$default(ReporteDiarioMaquina.this, ReporteDiarioMaquina.this.year, ReporteDiarioMaquina.this.month, ReporteDiarioMaquina.this.day, null, new DatePickerTextListener(txtFecha, ReporteDiarioMaquina.this), 8, null);
         }
      });
      // Subtracts one with a floor of zero: "3.5" becomes "2.5", and "0.5" gives -0.5, which is
      // not above zero, so "0" is written.
      btnRestar.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            CharSequence texto = cantidad.getText();
            Intrinsics.checkNotNullExpressionValue(texto, "cantidad.text");
            if (texto.length() > 0) {
               double valor = Double.parseDouble(cantidad.getText().toString()) - 1.0;
               if (valor > 0.0) {
                  cantidad.setText(String.valueOf(valor));
               } else {
                  cantidad.setText("0");
               }
            } else {
               cantidad.setText("0");
            }

         }
      });
      // Adds one to the parsed double; "2" becomes "3.0" because String.valueOf(double) keeps the
      // decimal. An empty field becomes "1".
      btnSubir.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            CharSequence texto = cantidad.getText();
            Intrinsics.checkNotNullExpressionValue(texto, "cantidad.text");
            if (texto.length() > 0) {
               cantidad.setText(String.valueOf(Double.parseDouble(cantidad.getText().toString()) + 1.0));
            } else {
               cantidad.setText("1");
            }

         }
      });
      btnCancel.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            // Clearing the shared state means a search result that arrives after cancelling no
            // longer touches a draft or label.
            dialog.cancel();
            ReporteDiarioMaquina.this.dialogView = null;
            ReporteDiarioMaquina.this.selectedItem = null;
         }
      });
      btnStore.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            // With an empty stock list there is nothing to pick, so storing is refused before the
            // quantity is read.
            if (ReporteDiarioMaquina.this.getViewModel().getBodega().size() <= 0) {
               Toast.makeText(ReporteDiarioMaquina.this.getApplicationContext(), ReporteDiarioMaquina.this.getResources().getString(R.string.no_hay_productos_bodega), Toast.LENGTH_LONG).show();
            } else {
               CharSequence texto = cantidad.getText();
               Intrinsics.checkNotNullExpressionValue(texto, "cantidad.text");
               // The quantity must be non-empty and above zero; "0" or "-1" gets the
               // must-enter-quantity toast.
               if (texto.length() != 0 && !(Double.parseDouble(cantidad.getText().toString()) <= 0.0)) {
                  TaskDraft item = ReporteDiarioMaquina.this.selectedItem;
                  // A draft whose pieces value is -1 is refused with the select-machinery toast
                  // until a search result sets pieces.
                  if (item != null && item.getPieces() == -1) {
                     Toast.makeText(ReporteDiarioMaquina.this.getApplicationContext(), ReporteDiarioMaquina.this.getResources().getString(R.string.Seleccione_Maquinaria), Toast.LENGTH_LONG).show();
                  } else {
                     Product2 producto = (Product2)ReporteDiarioMaquina.this.getViewModel().getBodega().get(spinnerProducto.getSelectedItemPosition());
                     // Products with fechaVencimiento 0 skip the stock check. The others need
                     // stock strictly above the quantity: with stock 5, a quantity of 5 is refused
                     // and 4.5 accepted.
                     if (producto.getFechaVencimiento() != 0 && producto.getStock() > Double.parseDouble(cantidad.getText().toString()) || producto.getFechaVencimiento() == 0) {
                        item = ReporteDiarioMaquina.this.selectedItem;
                        Intrinsics.checkNotNull(item);
                        // count carries the product id, which findProductoById matches when the
                        // item is edited later.
                        item.setCount(producto.getIdProducto());
                        item = ReporteDiarioMaquina.this.selectedItem;
                        Intrinsics.checkNotNull(item);
                        String nombreProducto = producto.getNombreProducto();
                        Intrinsics.checkNotNullExpressionValue(nombreProducto, "producto.nombre_producto");
                        item.setTitle(nombreProducto);
                        item = ReporteDiarioMaquina.this.selectedItem;
                        Intrinsics.checkNotNull(item);
                        item.setAmount(Double.parseDouble(cantidad.getText().toString()));
                        item = ReporteDiarioMaquina.this.selectedItem;
                        Intrinsics.checkNotNull(item);
                        item.setEndDate(String.valueOf(txtFecha.getText()));
                        RegistroViewModel viewModel = ReporteDiarioMaquina.this.getViewModel();
                        item = ReporteDiarioMaquina.this.selectedItem;
                        Intrinsics.checkNotNull(item);
                        // The draft goes to the view model, and the productosUsados observer then
                        // refreshes the list.
                        viewModel.agregarProducto(item);
                        dialog.cancel();
                        ReporteDiarioMaquina.this.dialogView = null;
                        ReporteDiarioMaquina.this.selectedItem = null;
                     } else {
                        (new WorkerUtils()).showToast(ReporteDiarioMaquina.this.getResources().getString(R.string.Cantidad_supera_stock) + " " + producto.getStock(), 1, ReporteDiarioMaquina.this);
                     }
                  }
               } else {
                  Toast.makeText(ReporteDiarioMaquina.this.getApplicationContext(), ReporteDiarioMaquina.this.getResources().getString(R.string.debe_ingresar_cantidad), Toast.LENGTH_LONG).show();
               }
            }
         }
      });
      btnBuscarMaquinaria.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            // Opens the equipment-type sheet, and the resulting machine comes back through
            // maquinariaLauncher into this draft.
            ReporteDiarioMaquina.this.openSearchDialog();
         }
      });
   }

   /**
    * Shows the save confirmation with its own two buttons.
    */
   public final void showSaveDialog() {
      AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);
      View mView = this.getLayoutInflater().inflate(R.layout.two_button_text, null);
      TextView title = (TextView)mView.findViewById(R.id.textView_5);
      Button btnEnviar = (Button)mView.findViewById(R.id.aceptar);
      title.setText(this.getResources().getString(R.string.desea_guardar_reporte));
      Button btnCancelar = (Button)mView.findViewById(R.id.cancelButton_2);
      btnCancelar.setText(this.getResources().getString(R.string.salir));
      btnEnviar.setText(this.getResources().getString(R.string.Guardar));
      mBuilder.setView(mView);
      AlertDialog dialog = mBuilder.create();
      Intrinsics.checkNotNullExpressionValue(dialog, "mBuilder.create()");
      dialog.show();
      btnCancelar.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            dialog.cancel();
         }
      });
      btnEnviar.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            // Sends the date text, the note, the positions of the status, date, shift and labor
            // spinners, the cuarteles adapter's items and tipo. The activity finishes right after
            // the call returns.
            ReporteDiarioMaquina.this.getViewModel().guardarRegistro(String.valueOf(ReporteDiarioMaquina.this.getBinding().amountInput.getText()), String.valueOf(ReporteDiarioMaquina.this.getBinding().noteInput.getText()), ReporteDiarioMaquina.this.getBinding().statusSpinner.getSelectedItemPosition(), ReporteDiarioMaquina.this.getBinding().dateSpinner.getSelectedItemPosition(), ReporteDiarioMaquina.this.getBinding().shiftSpinner.getSelectedItemPosition(), ReporteDiarioMaquina.access$getSpinnerListaCuarteles$p(ReporteDiarioMaquina.this).getItems(), ReporteDiarioMaquina.this.getBinding().laborSpinner.getSelectedItemPosition(), ReporteDiarioMaquina.this.getTipo());
            dialog.cancel();
            ReporteDiarioMaquina.this.finish();
         }
      });
   }

   @Override
   protected void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      (new LocaleHelper()).applyLocale(this);
      // The first getBinding call inflates the layout through the delegate; setupViews and the
      // observers rely on it.
      this.setContentView(this.getBinding().getRoot());
      this.setupViews();
      this.loadUserConfig();
      this.observeViewModel();
   }

   @Override
   public void onFilterSelected(int tipoEquipamiento) {
      // This is the only path that launches itemLauncher.
      this.launchBuscarMaquinaria(this.itemLauncher, tipoEquipamiento);
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
      // Stops tracking only if GPS control is on and tracking is still running, since onStop may
      // already have stopped it.
      if (this.getViewModel().getConfiguracion().isControlGps() && this.getLocationHelper().isTracking()) {
         this.getLocationHelper().stopTracking();
      }

   }

   @Override
   public void onLocationChanged(@NotNull Location ubicacion) {
      Intrinsics.checkNotNullParameter(ubicacion, "ubicacion");
      // Each GPS fix is forwarded to the view model.
      this.getViewModel().actualizarUbicacion(ubicacion);
   }

   @Override
   public boolean onKeyDown(int keyCode, @NotNull KeyEvent event) {
      Intrinsics.checkNotNullParameter(event, "event");
      // The toolbar up button goes through the back dispatcher instead, so it closes without
      // this confirmation.
      if (keyCode == KeyEvent.KEYCODE_BACK) {
         android.app.AlertDialog.Builder alertCerrar = new android.app.AlertDialog.Builder(this);
         alertCerrar.setTitle(this.getResources().getString(R.string.Alerta));
         alertCerrar.setMessage(this.getResources().getString(R.string.quiere_salir));
         alertCerrar.setPositiveButton(this.getResources().getString(R.string.si_), new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
               ReporteDiarioMaquina.this.finish();
            }
         });
         alertCerrar.setNegativeButton(this.getResources().getString(R.string.Cancelar), new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
               Intrinsics.checkNotNullParameter(dialog, "dialog");
               dialog.cancel();
            }
         });
         android.app.AlertDialog alert = alertCerrar.create();
         alert.show();
         // Back is not passed to super, so leaving by this key happens only from the dialog's
         // positive button.
         return false;
      } else {
         return super.onKeyDown(keyCode, event);
      }
   }

   @Override
   public void onPause() {
      super.onPause();
   }

   @Override
   protected void onRestart() {
      super.onRestart();
      // Paired with onStop: tracking stopped there resumes here when GPS control is on.
      if (this.getViewModel().getConfiguracion().isControlGps() && !this.getLocationHelper().isTracking()) {
         this.getLocationHelper().startTracking();
      }

   }

   @Override
   protected void onStop() {
      super.onStop();
      if (this.getViewModel().getConfiguracion().isControlGps() && this.getLocationHelper().isTracking()) {
         this.getLocationHelper().stopTracking();
      }

   }

   @Override
   public boolean onOptionsItemSelected(@NotNull MenuItem item) {
      Intrinsics.checkNotNullParameter(item, "item");
      switch (item.getItemId()) {
         case android.R.id.home:
            this.getOnBackPressedDispatcher().onBackPressed();
            // Returning true marks the up press as handled.
            return true;
         default:
            return super.onOptionsItemSelected(item);
      }
   }

   public final void showEditDialog(@NotNull TaskDraft item) {
      Intrinsics.checkNotNullParameter(item, "item");
      AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);
      View mView = this.getLayoutInflater().inflate(R.layout.dialog_reporte_producto_editar, null);
      // selectedItem is the list's own item, so a search result writes pieces and description
      // straight into it, even before save is pressed.
      this.selectedItem = item;
      this.dialogView = mView;
      TextView titulo = (TextView)mView.findViewById(R.id.current_product_name);
      titulo.setText(item.getTitle());
      Button btnGuardar = (Button)mView.findViewById(R.id.button_2);
      Button btnCancel = (Button)mView.findViewById(R.id.button2);
      Button btnDelete = (Button)mView.findViewById(R.id.button3);
      ImageView btnRestar = (ImageView)mView.findViewById(R.id.btnRestar);
      ImageView btnSubir = (ImageView)mView.findViewById(R.id.btnSubir);
      EditText cantidad = (EditText)mView.findViewById(R.id.cantidad);
      cantidad.setText(String.valueOf(item.getAmount()));
      ConstraintLayout btnBuscarMaquinaria = (ConstraintLayout)mView.findViewById(R.id.btnBuscarMaquinaria);
      // Used on save to rebuild the description from the item's pieces.
      MachineryDao daoMaquina = new MachineryDao();
      TextView nombreMaquina = (TextView)mView.findViewById(R.id.nombreMaquina);
      TaskDraft selected = this.selectedItem;
      String descripcion;
      // Shows "Maquinaria" when the item has no description.
      if (selected == null || (descripcion = selected.getDescription()) == null) {
         descripcion = "Maquinaria";
      }

      nombreMaquina.setText(descripcion);
      TextInputEditText txtFecha = (TextInputEditText)mView.findViewById(R.id.txtFecha);
      txtFecha.setText(item.getEndDate());
      ImageView btnCalendar = (ImageView)mView.findViewById(R.id.btnCalendar);
      btnCalendar.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            ViewUtilsKt.showDatePicker$default(ReporteDiarioMaquina.this, ReporteDiarioMaquina.this.year, ReporteDiarioMaquina.this.month, ReporteDiarioMaquina.this.day, null, new ItemDatePickerListener(txtFecha, ReporteDiarioMaquina.this), 8, null);
         }
      });
      mBuilder.setView(mView);
      AlertDialog dialog = mBuilder.create();
      Intrinsics.checkNotNullExpressionValue(dialog, "mBuilder.create()");
      dialog.show();
      btnRestar.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            CharSequence texto = cantidad.getText();
            Intrinsics.checkNotNullExpressionValue(texto, "cantidad.text");
            if (texto.length() > 0) {
               double valor = Double.parseDouble(cantidad.getText().toString()) - 1.0;
               if (valor > 0.0) {
                  cantidad.setText(String.valueOf(valor));
               } else {
                  cantidad.setText("0");
               }
            } else {
               cantidad.setText("0");
            }

         }
      });
      btnSubir.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            CharSequence texto = cantidad.getText();
            Intrinsics.checkNotNullExpressionValue(texto, "cantidad.text");
            if (texto.length() > 0) {
               cantidad.setText(String.valueOf(Double.parseDouble(cantidad.getText().toString()) + 1.0));
            } else {
               cantidad.setText("1");
            }

         }
      });
      btnCancel.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            dialog.cancel();
         }
      });
      btnGuardar.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            CharSequence texto = cantidad.getText();
            Intrinsics.checkNotNullExpressionValue(texto, "cantidad.text");
            // An empty field or a quantity of zero or less is refused, as in the add dialog.
            if (texto.length() == 0 || Double.parseDouble(cantidad.getText().toString()) <= 0.0) {
               Toast.makeText(ReporteDiarioMaquina.this.getApplicationContext(), ReporteDiarioMaquina.this.getResources().getString(R.string.debe_ingresar_cantidad), Toast.LENGTH_LONG).show();
               return;
            }

            // The product is found by the id stored in count. If no stock entry matches, the click
            // does nothing and the dialog stays open.
            Product2 producto = ReporteDiarioMaquina.this.findProductoById(item.getCount());
            if (producto != null) {
               // Same stock rule as the add dialog: with fechaVencimiento set, a quantity equal to
               // or above the stock is refused.
               if (producto.getFechaVencimiento() != 0 && producto.getStock() <= Double.parseDouble(cantidad.getText().toString())) {
                  (new WorkerUtils()).showToast(ReporteDiarioMaquina.this.getResources().getString(R.string.Cantidad_supera_stock) + " " + producto.getStock(), 1, ReporteDiarioMaquina.this);
               } else {
                  item.setAmount(Double.parseDouble(cantidad.getText().toString()));
                  item.setEndDate(String.valueOf(txtFecha.getText()));
                  // The description is rebuilt from pieces, so a machine picked through search is
                  // named by the DAO lookup.
                  item.setDescription(daoMaquina.getMachineName(item.getPieces(), null));
                  // The same object is passed as both old and new item.
                  ReporteDiarioMaquina.this.getViewModel().reemplazarProducto(item, item);
                  dialog.cancel();
               }
            }

         }
      });
      btnDelete.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            // Removes the item from the view model's list, and the observer refreshes the screen.
            ReporteDiarioMaquina.this.getViewModel().quitarProducto(item);
            dialog.cancel();
         }
      });
      btnBuscarMaquinaria.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            ReporteDiarioMaquina.this.openSearchDialog();
         }
      });
   }

   public final void openSearchDialog() {
      FilterSheet picker = FilterSheet.FACTORY.create();
      picker.show(this.getSupportFragmentManager(), picker.getTag());
      // The chosen index becomes tipo_equipamiento, with the same other extras as
      // launchBuscarMaquinaria. The result goes to maquinariaCallback, not to the machine dialog.
      picker.setAction(new Function1<Number, Unit>() {
         @Override
         public Unit invoke(Number index) {
            Intent intent = new Intent(ReporteDiarioMaquina.this, BuscarMaquinaria.class);
            intent.putExtra("clasif", ReporteDiarioMaquina.this.getViewModel().getIdLabor(ReporteDiarioMaquina.this.getBinding().laborSpinner.getSelectedItemPosition()));
            intent.putExtra("opc", 2);
            intent.putExtra("tipo_equipamiento", index.intValue());
            ReporteDiarioMaquina.this.getMaquinariaLauncher().launch(intent);
            return Unit.INSTANCE;
         }
      });
   }

   /**
    * These static accessors let the anonymous classes and the listener classes read and write this
    * activity's private members.
    */
   public static final void access$showItemDialog(ReporteDiarioMaquina $this, Maquinaria item, boolean showDeleteButton) {
      $this.showItemDialog(item, showDeleteButton);
   }

   public static final void access$showFilterSheet(ReporteDiarioMaquina $this) {
      $this.showFilterSheet();
   }

   public static final TaskDraft access$getSelectedItem$p(ReporteDiarioMaquina $this) {
      return $this.selectedItem;
   }

   public static final View access$getDialogView$p(ReporteDiarioMaquina $this) {
      return $this.dialogView;
   }

   public static final CheckAllAdapter access$getSpinnerListaCuarteles$p(ReporteDiarioMaquina $this) {
      return $this.spinnerListaCuarteles;
   }

   public static final void access$setSpinnerListaCuarteles$p(ReporteDiarioMaquina $this, CheckAllAdapter adapter) {
      $this.spinnerListaCuarteles = adapter;
   }

   /**
    * The three date listeners call these setters to move the shared picker start date.
    */
   public static final void access$setYear$p(ReporteDiarioMaquina $this, int year) {
      $this.year = year;
   }

   public static final void access$setMonth$p(ReporteDiarioMaquina $this, int month) {
      $this.month = month;
   }

   public static final void access$setDay$p(ReporteDiarioMaquina $this, int day) {
      $this.day = day;
   }

   static {
      // Property reference for the binding delegate. getBinding reads it at index 0.
      PropertyReference1Impl bindingProperty = new PropertyReference1Impl(ReporteDiarioMaquina.class, "binding", "getBinding()Lcl/reset/guillermo/appsofia/databinding/ActivityReporteDiarioMaquinaBinding;", 0);
      $$delegatedProperties = new KProperty[]{Reflection.property1(bindingProperty)};
   }

   // showDeleteButton falls back to false when bit 2 of the mask is set
   static void showItemDialog$default(ReporteDiarioMaquina activity, Maquinaria item, boolean showDeleteButton, int mask, Object unused) {
      if ((mask & 2) != 0) {
         showDeleteButton = false;
      }

      activity.showItemDialog(item, showDeleteButton);
   }

   /**
    * With showDeleteButton true the dialog edits a machine already in the list: save updates its
    * hour meter and the delete button is shown. With false it adds the machine with the entered
    * hour meter.
    */
   private final void showItemDialog(final Maquinaria item, boolean showDeleteButton) {
      ItemEditorBinding mView = ItemEditorBinding.inflate(this.getLayoutInflater());
      Intrinsics.checkNotNullExpressionValue(mView, "inflate(layoutInflater)");
      mView.subtitleText.setText(item.getNombre());
      // Input starts at "0" rather than at the current hour meter, which is shown in footerText.
      mView.inputField.setText("0");
      mView.captionText.setText(item.getModelo() + " " + item.getMarca());
      mView.footerText.setText(item.getHorometros());
      mView.secondButton.setText(showDeleteButton ? this.getText(R.string.editar) : this.getText(R.string.Guardar));
      mView.firstButton.setVisibility(showDeleteButton ? View.VISIBLE : View.GONE);
      AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);
      mBuilder.setView(mView.getRoot());
      mBuilder.create();
      AlertDialog mb = mBuilder.show();
      mView.secondButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            // Edit mode hands the raw text to actualizarHorometro. Add mode writes the text into
            // the item before agregarMaquinaria.
            if (showDeleteButton) {
               ReporteDiarioMaquina.this.getViewModel().actualizarHorometro(item, mView.inputField.getText().toString());
            } else {
               RegistroViewModel viewModel = ReporteDiarioMaquina.this.getViewModel();
               item.setHorometros(mView.inputField.getText().toString());
               viewModel.agregarMaquinaria(item);
            }

            mb.cancel();
         }
      });
      // Closes without saving.
      mView.actionButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            mb.cancel();
         }
      });
      // Visible only in edit mode. Removes the machine from the view model.
      mView.firstButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            ReporteDiarioMaquina.this.getViewModel().quitarMaquinaria(item);
            mb.cancel();
         }
      });
      // Subtracts one with a floor of zero, written as "0.0" here: "1.5" becomes "0.5", and "1"
      // gives 0.0, which is not above zero, so "0.0" is written.
      mView.trailingIcon.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            CharSequence texto = mView.inputField.getText();
            Intrinsics.checkNotNullExpressionValue(texto, "mView.inputField.text");
            if (texto.length() > 0) {
               double valor = Double.parseDouble(mView.inputField.getText().toString()) - 1.0;
               if (valor > 0.0) {
                  mView.inputField.setText(String.valueOf(valor));
               } else {
                  mView.inputField.setText(String.valueOf(0.0));
               }
            } else {
               mView.inputField.setText("0");
            }

         }
      });
      // Adds one: "4" becomes "5.0". An empty field becomes "1".
      mView.leadingIcon.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            CharSequence texto = mView.inputField.getText();
            Intrinsics.checkNotNullExpressionValue(texto, "mView.inputField.text");
            if (texto.length() > 0) {
               double valor = Double.parseDouble(mView.inputField.getText().toString()) + 1.0;
               mView.inputField.setText(String.valueOf(valor));
            } else {
               mView.inputField.setText("1");
            }

         }
      });
   }

   /**
    * Linear scan of the stock list that returns the first product with a matching id, or null when
    * none matches.
    */
   private final Product2 findProductoById(int id) {
      for (Product2 producto : (List<Product2>)this.getViewModel().getBodega()) {
         if (producto.getIdProducto() == id) {
            return producto;
         }
      }

      return null;
   }
}
